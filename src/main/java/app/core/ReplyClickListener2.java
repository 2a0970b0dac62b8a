/*
 * Click listener that calls the conversation activity's static hideImage with that activity on
 * every click.
 */
package app.core;

import android.view.View;

import com.quavivik.feedback.activity.ConversationActivity;

public class ReplyClickListener2 implements View.OnClickListener {
  final ConversationActivity activity;

  public ReplyClickListener2(ConversationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ConversationActivity.hideImage(activity);
  }

}
