// Stand-in for the Umeng feedback SDK (com.umeng.fb): told, on the main thread, which user replies a sync sent
// and which developer replies it received.
package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

public interface SyncListener {
    void onSendUserReply(List<Reply> replies);

    void onReceiveDevReply(List<Reply> replies);
}
