/*
 * Bridges conversation change events to the feedback list, so each reported change makes the
 * adapter redraw its rows.
 */
package app.core;

import com.umeng.fb.model.Conversation;

class ConversationChangeListener implements Conversation.OnChangeListener {
    final FeedbackAdapter adapter;

    ConversationChangeListener(FeedbackAdapter feedbackAdapter) {
        adapter = feedbackAdapter;
    }

    @Override
    public void onChange() {
        adapter.notifyDataSetChanged();
    }
}
