/*
 * Click listener that forwards every click to the held conversation activity's onBackPressed, so
 * the view acts like the back key.
 */
package app.core;

import android.view.View;

import com.quavivik.feedback.activity.ConversationActivity;

public class BackClickListener2 implements View.OnClickListener {
  final ConversationActivity activity;

  public BackClickListener2(ConversationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }

}
