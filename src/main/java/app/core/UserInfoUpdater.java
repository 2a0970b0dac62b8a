/*
 * Runnable that calls updateUserInfo on the activity's feedback agent and calls refreshContact
 * only when that returns true; any Throwable is logged under the "feedback" tag instead of
 * propagating.
 */
package app.core;

import android.util.Log;

import com.quavivik.feedback.activity.ConversationActivity;

public class UserInfoUpdater implements Runnable {
  final ConversationActivity activity;

  public UserInfoUpdater(ConversationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      boolean updated = activity.feedbackAgent.updateUserInfo();
      if (updated) {
        ConversationActivity.refreshContact(activity);
      }
    } catch (Throwable e) {
      Log.e("feedback", "", e);
    }
  }

}
