/*
 * Swipe-to-refresh handler for the conversation screen: each pull starts a sync of the default
 * conversation, asks the reply presenter to load more, and puts the reply list into normal
 * transcript mode.
 */
package app.core;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;

import com.quavivik.feedback.activity.ConversationActivity;

public class ConversationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final ConversationActivity activity;

  public ConversationRefreshListener(ConversationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    // The callback passed here acts on neither sync result, so the list update below relies on
    // loadMore alone.
    activity.feedbackAgent.getDefaultConversation().sync(new SyncCallback(this));

    // update conversation view
    ConversationActivity.getReplyPresenter(activity).loadMore();

    // listview transcript mode
    ConversationActivity.getReplyListView(activity).setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
  }

}
