/*
 * Sync listener handed to the default conversation's sync on each pull-to-refresh; it keeps its
 * owning listener and acts on neither sent nor received replies.
 */
package app.core;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class SyncCallback implements SyncListener {
  final ConversationRefreshListener owner;

  SyncCallback(ConversationRefreshListener listener) {
    owner = listener;
  }

  @Override
  public void onSendUserReply(List<Reply> list) {

  }

  @Override
  public void onReceiveDevReply(List<Reply> list) {

  }

}
