package app.core;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/**
 * The analytics session of the app: it keeps the user id tag and login type that the analytics
 * reports carry, and hands events and page changes to AnalyticsAgent.
 */
public class BiSession {

    private static final BiSession instance = new BiSession();

    public static BiSession getInstance() {
        return instance;
    }

    public void setUserTag(String key, String value) {
        AnalyticsCounter.getInstance().putString(key, value);
    }

    public void setLoginType(String type) {
        AnalyticsCounter.getInstance().putString("login_type", type);
    }

    public void send(Context context, String eventKey, HashMap<String, String> params) {
        AnalyticsAgent.reportCustomEvent(context, params, eventKey);
    }

    public void onResume(Activity activity) {
        AnalyticsAgent.onPageResume(activity);
    }

    public void onPause(Activity activity) {
        AnalyticsAgent.onPageStop(activity);
    }
}
