package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavivik.account.view.CheckSignEdittext;

/**
 * Runs the code button's countdown of a CheckSignEdittext: each message 10003 is one tick.
 */
public class CountdownHandler extends Handler {
    final CheckSignEdittext view;

    public CountdownHandler(CheckSignEdittext view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10003) {
            CheckSignEdittext.tick(view);
        }
    }
}
