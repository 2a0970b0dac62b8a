package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends an analytics event with its parameters through BiTracker.
 */
public class StatisticsManager {
    private static final StatisticsManager instance = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return instance;
    }

    public void trackEvent(Context context, String event, HashMap<String, String> params) {
        BiTracker tracker = BiTracker.getInstance().createEvent(context, event);
        for (Map.Entry<String, String> param : params.entrySet()) {
            tracker.addParam(param.getKey(), param.getValue());
        }
        tracker.send();
    }
}
