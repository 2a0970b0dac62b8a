package app.core;

import android.util.Log;

public class Logger2 {

    /**
     * A lower level logs more. The default 1 passes both checks (DEBUG is 3, WARN is 5), and a
     * value above 5 silences both.
     */
    public static int level = 1;

    public static void info(String tag, String msg) {
        if (level <= Log.DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (level <= Log.WARN) {
            Log.e(tag, msg);
        }
    }

}
