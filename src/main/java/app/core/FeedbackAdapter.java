/*
 * Feeds a ListView with the replies of the default feedback conversation. It shows only the newest
 * visibleCount replies, and loadMore grows that window a page at a time. Row layouts and per-row
 * binding come from the ReplyCallback, which must also be a Context, and an Activity for image
 * picking. sendReply adds a reply to the conversation, widens the window by one and starts a sync,
 * and the conversation's change listener then refreshes the list. Picked images are compressed
 * asynchronously and return through ImageReplyHandler as image replies.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.util.UUID;

/**
 * 客服问题、回复、反馈的处理逻辑--ListView的adapter类的实现
 *
 */
public class FeedbackAdapter extends BaseAdapter {

    final String className = getClass().getSimpleName();
    private final Conversation conversation;
    private final Context context;
    private final ReplyCallback callback;
    /**
     * Number of extra replies loadMore reveals per call; visibleCount starts at the same value, so
     * ten replies show at first.
     */
    private int pageStep = 10;
    private int visibleCount = 10;

    public FeedbackAdapter( ReplyCallback cb) {
        context = (Context) (this.callback = cb);
        conversation = new FeedbackAgent(context).getDefaultConversation();
        conversation.setOnChangeListener(new ConversationChangeListener(this));
    }

    @Override
    public int getCount() {
        int size = conversation.getReplyList().size();
        // Clamps the window to the list size as a side effect: a conversation with 4 replies
        // reports 4 rows, and visibleCount stays 4 afterwards.
        if (size < visibleCount) {
            visibleCount = size;
        }
        return visibleCount;
    }

    private int toReplyIndex(int position) {
        int size = conversation.getReplyList().size();
        if (size < visibleCount) {
            visibleCount = size;
        }
        // Positions count from the oldest visible reply. With 25 replies and visibleCount 10,
        // position 0 maps to index 15 and position 9 to index 24.
        return size - visibleCount + position;
    }

    @Override
    public Object getItem(int position) {
        int toRealPosition = toReplyIndex(position);
        return conversation.getReplyList().get(toRealPosition);
    }

    @Override
    public long getItemId(int position) {
        return toReplyIndex(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int index = toReplyIndex(position);
        Reply reply = (Reply) conversation.getReplyList().get(index);
        // Developer replies use view type 1. User replies and every other type, including new
        // feedback, use type 0, which matches the layout groups chosen in getView.
        if (reply.type.equals("dev_reply")) {
            return 1;
        } else if (reply.type.equals("user_reply")) {
            return 0;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int index = toReplyIndex(position);
        Reply reply = (Reply) conversation.getReplyList().get(index);
        // A recycled row is reused as is. ListView only hands back a row of the same view type,
        // which is why getItemViewType mirrors the layout choice.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);

            if (reply.type.equals("dev_reply")) {
                convertView = inflater.inflate(callback.getPosition(), null);
            } else if (reply.type.equals("user_reply")
                    || reply.type.equals("new_feedback")) {
                convertView = inflater.inflate(callback.getCount2(), null);
            }
        }

        // Binding is split by type: user and new-feedback rows go to onReplyClick and developer
        // rows to onReplyLongClick, then every row also gets onReplyChanged.
        if (reply.type.equals("user_reply")
                || reply.type.equals("new_feedback")) {
            callback.onReplyClick(convertView, reply);
        }
        else if (reply.type.equals("dev_reply")) {
            callback.onReplyLongClick(convertView, reply);
        }
        // the preceding reply, or null for the first one
        Reply lastReply = index > 0 ? (Reply) conversation.getReplyList().get(index - 1)
                : null;
        callback.onReplyChanged(convertView, reply, lastReply);
        return convertView;

    }

    public void loadMore() {
        int step = pageStep;
        int size = conversation.getReplyList().size();
        // The last page is cut to what remains. With 25 replies and 20 visible, step becomes 5;
        // with all replies visible, step is 0 and onScrolled receives 0.
        if (visibleCount + step >= size) {
            step = size - visibleCount;
        }
        visibleCount += step;
        notifyDataSetChanged();
        callback.onScrolled(step);
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    public void handlePickResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the request started by pickImage. Other codes, cancelled picks
        // and empty data are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            if (ImageCompressor.isImageUri(context, data.getData())) {
                // The R prefix plus a random UUID gives each compressed image a distinct name.
                ImageCompressor.compressAsync(context, data.getData(), "R"
                        + UUID.randomUUID().toString(), new ImageReplyHandler(this));
            }
        }
    }

    public void sendReply(String content, String messageType) {
        if (messageType.equals("text_reply")) {
            conversation.addUserReply(content);
        } else if (messageType.equals("image_reply")) {
            conversation.addUserReply("", content, "image_reply", -1.0f);
        } else if (messageType.equals("audio_reply")) {
            // audio replies are not sent
        }
        // Widens the window by one so the reply just added is shown. getCount clamps it back if
        // the list did not grow.
        visibleCount++;
        syncConversation();
    }

    public void syncConversation() {
        conversation.sync(new ReplyListener(this));
    }

    public BaseAdapter getAdapter() {
        return this;
    }
}
