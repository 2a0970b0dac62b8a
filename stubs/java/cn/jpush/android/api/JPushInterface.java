// Stand-in for the JPush SDK (cn.jpush.android.api), which is not served: only the members this
// project calls. There is no push server: a run delivers a push by sending the SDK's broadcast
// (the ACTION_* and EXTRA_* below) to the app's receiver; aliases and tags are kept on the device.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPushInterface";
    private static final Pattern VALID_TAG = Pattern.compile("[\\w@!#$&*+=.|\\u4e00-\\u9fa5]{1,40}");

    private static boolean debug;
    private static String alias;
    private static Set<String> tags = new LinkedHashSet<String>();

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** No push server here, so no registration id is ever assigned. */
    public static void init(Context context) {
        if (debug) {
            Log.d(TAG, "init " + context.getPackageName());
        }
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        alias = newAlias;
        answer(callback, newAlias, null);
    }

    public static void setTags(Context context, final Set<String> newTags, final TagAliasCallback callback) {
        tags = new LinkedHashSet<String>(newTags);
        answer(callback, null, newTags);
    }

    /** Keeps the tags of 1 to 40 letters, digits and _@!#$&*+=.| ; drops the others. */
    public static Set<String> filterValidTags(Set<String> in) {
        Set<String> out = new LinkedHashSet<String>();
        if (in != null) {
            for (String tag : in) {
                if (!TextUtils.isEmpty(tag) && VALID_TAG.matcher(tag).matches()) {
                    out.add(tag);
                }
            }
        }
        return out;
    }

    private static void answer(final TagAliasCallback callback, final String a, final Set<String> t) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, a, t);
            }
        });
    }
}
