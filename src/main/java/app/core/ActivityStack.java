/*
 * Keeps one process-wide list of activities that register themselves, so a caller can finish every
 * tracked activity except those of one class.
 */
package app.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private static ActivityStack ins = null;

    private List<Activity> cachedActivities = new ArrayList<Activity>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (ins == null) {
            ins = new ActivityStack();
        }
        return ins;
    }

    public void pushActivity(Activity activity) {
        cachedActivities.add(activity);
    }

    public void popActivity(Activity activity) {
        cachedActivities.remove(activity);
    }

    /**
     * isInstance also matches subclasses of exclude, and finished activities stay in the list
     * until popActivity removes them.
     */
    public void finishAllExcept(Class<?> exclude) {
        for (Activity activity : cachedActivities) {
            if (!exclude.isInstance(activity)) {
                activity.finish();
            }
        }
    }
}
