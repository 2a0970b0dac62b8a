/*
 * Touch listener that calls the activity's applyMode with 1 on every touch event and returns
 * false, so the touched view still handles the event itself.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import com.quavivik.feedback.activity.ConversationActivity;

public class ConversationTouchListener implements View.OnTouchListener {
  final ConversationActivity activity;

  public ConversationTouchListener(ConversationActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    ConversationActivity.applyMode(activity, 1);
    return false;
  }

}
