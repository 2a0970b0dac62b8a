/*
 * Routes the push SDK's log output to Android debug logs under a fixed tag; setTag is ignored, so
 * callers cannot change that tag.
 */
package app.core;

import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

class MiPushLogger implements LoggerInterface {

    final PushRegistrar owner;

    MiPushLogger(PushRegistrar registrar) {
        this.owner = registrar;
    }

    @Override
    public void setTag(String tag) {

    }

    @Override
    public void log(String msg, Throwable tr) {
        Log.d("ApplicationParticipant", msg, tr);
    }

    @Override
    public void log(String msg) {
        Log.d("ApplicationParticipant", msg);
    }
}
