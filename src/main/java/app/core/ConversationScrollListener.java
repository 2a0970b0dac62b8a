/*
 * Scroll listener for the conversation list that hides the soft keyboard as soon as the user
 * starts dragging the list by touch.
 */
package app.core;

import android.app.Activity;
import android.widget.AbsListView;

import com.quavivik.feedback.activity.ConversationActivity;

public class ConversationScrollListener implements AbsListView.OnScrollListener {
  final ConversationActivity activity;

  public ConversationScrollListener(ConversationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    switch (scrollState) {
      case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
        // getCount() - 1 is the last adapter position; with 10 items the bottom counts as reached
        // when position 9 is the last visible one.
        if (view.getLastVisiblePosition() == view.getCount() - 1) {
          // to bottom
        } else if (view.getFirstVisiblePosition() == 0) {
          // to top

        }
        break;
      case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
        // activity.context is cast to Activity, so it must be an Activity here; the fling and idle
        // states leave the keyboard alone.
        KeyboardHelper.getInstance((Activity) activity.context).hideKeyboard(activity);
        break;
      default:
        break;
    }
  }

}
