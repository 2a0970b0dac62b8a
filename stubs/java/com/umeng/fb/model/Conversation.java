// Stand-in for the Umeng feedback SDK (com.umeng.fb): the feedback conversation, kept on the device in
// SharedPreferences so that replies stay after the screen is reopened. There is no feedback server: a sync marks
// the waiting user replies as sent and receives no developer replies.
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Conversation {
    public interface OnChangeListener {
        void onChange();
    }

    private static final String PREFS = "umeng_feedback";
    private static final String KEY_REPLIES = "replies";
    private static Conversation defaultConversation;

    private final Context appContext;
    private final List<Reply> replies = new ArrayList<Reply>();
    private OnChangeListener onChangeListener;

    private Conversation(Context appContext) {
        this.appContext = appContext;
        try {
            JSONArray array = new JSONArray(prefs().getString(KEY_REPLIES, "[]"));
            for (int i = 0; i < array.length(); i++) replies.add(Reply.fromJson(array.getJSONObject(i)));
        } catch (JSONException e) {
            replies.clear();
        }
    }

    /** The one conversation of this application, loaded from the device. */
    public static synchronized Conversation getDefault(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultConversation == null || defaultConversation.appContext != app) {
            defaultConversation = new Conversation(app);
        }
        return defaultConversation;
    }

    public List<Reply> getReplyList() {
        return replies;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        onChangeListener = listener;
    }

    public void addUserReply(String content) {
        addUserReply(content, UUID.randomUUID().toString(), "text_reply", -1f);
    }

    public void addUserReply(String content, String replyId, String contentType, float audioDuration) {
        Reply reply = new Reply();
        reply.type = "user_reply";
        reply.content_type = contentType;
        reply.content = content;
        reply.reply_id = replyId;
        reply.status = "will_sent";
        reply.created_at = System.currentTimeMillis();
        reply.audio_duration = audioDuration;
        synchronized (this) {
            replies.add(reply);
            save();
        }
        if (onChangeListener != null) onChangeListener.onChange();
    }

    /** Marks the waiting user replies as sent, stores them, and reports them to listener on the main thread. */
    public void sync(final SyncListener listener) {
        final List<Reply> sent = new ArrayList<Reply>();
        synchronized (this) {
            for (Reply r : replies) {
                if ("user_reply".equals(r.type) && !"sent".equals(r.status)) {
                    r.status = "sent";
                    sent.add(r);
                }
            }
            save();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSendUserReply(sent);
                    listener.onReceiveDevReply(Collections.<Reply>emptyList());
                }
                if (!sent.isEmpty() && onChangeListener != null) onChangeListener.onChange();
            }
        });
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (Reply r : replies) array.put(r.toJson());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs().edit().putString(KEY_REPLIES, array.toString()).commit();
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
