// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.*), which is not served: only the members this
// project calls. There is no push server: a run delivers a push by sending the SDK's broadcast
// (PushMessageReceiver.ACTION_RECEIVE_MESSAGE) to the app's receiver; aliases and topics are kept on
// the device.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }

    static void log(String msg) {
        if (logger != null) {
            logger.log(msg);
        }
    }
}
