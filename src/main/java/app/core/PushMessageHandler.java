/*
 * Handles one push message with a context and returns an int result.
 */
package app.core;

import android.content.Context;

import com.quavivik.pushsdk.model.QuavivikPushMessage;

/**
 * push消息处理
 *
 */
public interface PushMessageHandler {
    int handleMessage(Context context, QuavivikPushMessage msg);
}
