/*
 * Receives sync callbacks for replies the user sends and replies that arrive, holding the
 * conversation activity it was created with; both callbacks leave the reply lists untouched.
 */
package app.core;

import com.quavivik.feedback.activity.ConversationActivity;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

public class ConversationSyncListener implements SyncListener {
    final ConversationActivity activity;

    public ConversationSyncListener(ConversationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSendUserReply(List<Reply> replyList) {

    }

    @Override
    public void onReceiveDevReply(List<Reply> replyList) {

    }
}
