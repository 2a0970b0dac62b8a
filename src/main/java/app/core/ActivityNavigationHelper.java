package app.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * Utilities for implementing app navigation.
 */
class ActivityNavigationHelper {
    /**
     * These are direct calls to Activity members that exist from API 16, with no fallback for
     * older levels.
     */
    public static void navigateUpTo(Activity activity, Intent navigationIntent) {
        activity.navigateUpTo(navigationIntent);
    }

    /**
     * Returns an Intent that can be used to navigate to the logical parent of the activity.
     */
    public static Intent getParentActivityIntent(Activity activity) {
        return activity.getParentActivityIntent();
    }

    /**
     * Returns true if the parent Activity expects a new task to be created for it.
     */
    public static boolean shouldUpRecreateTask(Activity activity, Intent navigationIntent) {
        return activity.shouldUpRecreateTask(navigationIntent);
    }

    /**
     * Null when the manifest declares no parent for the activity.
     */
    public static String getParentActivityName(ActivityInfo activityInfo) {
        return activityInfo.parentActivityName;
    }
}
