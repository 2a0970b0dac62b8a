/*
 * On click, asks ConversationActivity to show the image preview for this listener's reply by its
 * reply_id. Both the reply and the activity are fixed at construction.
 */
package app.core;

import android.view.View;

import com.quavivik.feedback.activity.ConversationActivity;
import com.umeng.fb.model.Reply;

public class ReplyClickListener implements View.OnClickListener {
    final ConversationActivity activity;
    final Reply reply;

    public ReplyClickListener(ConversationActivity activity, Reply reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        ConversationActivity.showImagePreviewOf(activity, reply.reply_id);
    }
}
