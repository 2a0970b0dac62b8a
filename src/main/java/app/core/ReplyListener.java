/*
 * Refreshes FeedbackAdapter when Umeng feedback sync reports user replies sent or developer
 * replies received. A null or empty list is only logged.
 */
package app.core;

import android.util.Log;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class ReplyListener implements SyncListener {


    final FeedbackAdapter adapter;


    ReplyListener(FeedbackAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onSendUserReply(List<Reply> list) {
        Log.d(adapter.className, "onSendUserReply");
        // Refreshes only when at least one reply arrived.
        if (list != null && list.size() >= 1)
            adapter.notifyDataSetChanged();
        else {
            Log.d(adapter.className, "user 用户没有发送新的消息");
        }
    }


    @Override
    public void onReceiveDevReply(List<Reply> list) {
        Log.d(adapter.className, "onReceiveDevReply");
        if (list != null && list.size() >= 1) {
            adapter.notifyDataSetChanged();
        } else {
            Log.d(adapter.className, "dev 开发者没有新的回复");
        }
    }

}
