/*
 * Builds one pending click event and reports it to AnalyticsAgent, and forwards activity and
 * fragment lifecycle calls to it. Callers chain start, any addParam calls, then send: start
 * replaces any unsent event, addParam does nothing before start, and send reports and clears the
 * event, so a second send does nothing. One shared instance is created on the first getInstance
 * call.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public class AnalyticsTracker {
    private static AnalyticsTracker instance;
    private EventData session;

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public AnalyticsTracker start(Context context, String eventKey) {
        return start(context, eventKey, null, null);
    }

    /**
     * The optional first pair goes through EventData.addParam, so passing null for ckey1 or cval1
     * just adds nothing.
     */
    public AnalyticsTracker start(Context context, String eventKey, String ckey1, String cval1) {
        session = new EventData(context, eventKey);
        session.addParam(ckey1, cval1);
        return this;
    }

    public AnalyticsTracker addParam(String key, String value) {
        if (session != null) {
            session.addParam(key, value);
        }
        return this;
    }

    /**
     * Static and unrelated to the pending event: only id 300001 is mapped, to a social share
     * event; any other id is ignored.
     */
    public static void trackEvent(Context context, int eventId, HashMap<String, String> params) {
        switch (eventId) {
            case 300001:
                AnalyticsAgent.reportEvent(context, EventType.T_SOCIAL, EventId.ID_SHARE, params);
                break;
        }
    }

    public void send() {
        if (session != null) {
            // Clearing the session after reporting keeps the same event from being sent twice.
            Log.i("Analytics", session.toString());
            AnalyticsAgent.reportClick(session.getContext(), session.getKey(), session.getParams());
            session = null;
        }
    }

    public void onActivityResume(Activity activity) {
        AnalyticsAgent.onPageResume(activity);
    }

    public void onActivityPause(Activity activity) {
        AnalyticsAgent.onPageStop(activity);
    }

    /**
     * Scenes are named by the fragment's simple class name, so onFragmentPause must get the same
     * fragment type to end this scene.
     */
    public void onFragmentResume(Activity activity, Fragment fragment) {
        AnalyticsAgent.startScene(activity, fragment.getClass().getSimpleName());
    }

    public void onFragmentPause(Activity activity, Fragment fragment) {
        AnalyticsAgent.endScene(activity, fragment.getClass().getSimpleName());
    }

    /**
     * Holds one event's context, key and parameters; getParams returns the live map rather than a
     * copy.
     */
    class EventData {
        private Context mContext;
        private HashMap<String, String> mEventParams;
        private String mEventKey;

        EventData(Context context, String str) {
            mContext = context;
            mEventKey = str;
            mEventParams = new HashMap<String, String>();
        }

        void addParam(String key, String value) {
            // Pairs with an empty or null key or value are dropped; a repeated key overwrites the
            // earlier value.
            if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                mEventParams.put(key, value);
            }
        }

        public Context getContext() {
            return mContext;
        }

        public String getKey() {
            return mEventKey;
        }

        public HashMap<String, String> getParams() {
            return mEventParams;
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder().append("mEventKey = ")
                    .append(mEventKey)
                    .append("  mEventParams = ");
            HashMap<String, String> hashMap = mEventParams;
            String str = "";
            if (hashMap != null) {
                str = mEventParams.toString();
            }
            return stringBuilder.append(str).toString();
        }
    }
}
