package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

/**
 * Context helpers for different API levels.
 */
public class TransitionCompatBase {

    /**
     * Starts the given activities.
     *
     * @param context the context we're using
     * @param intents the {@link Intent}s we're using to start activity
     * @param bundle  the options bundle
     * @return {@code true} if the activities were started, otherwise return {@code false}
     */
    public static boolean startActivities(final Context context, Intent[] intents, Bundle bundle) {
        // JELLY_BEAN and later pass the options bundle through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivities(intents, bundle);
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The HONEYCOMB-level launch drops the bundle.
            context.startActivities(intents);
            return true;
        }

        // Below HONEYCOMB nothing is started, and callers must handle false.
        return false;
    }

    public static final Drawable getDrawable2(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getDrawable(id);
        } else {
            // Before LOLLIPOP the drawable comes from Resources.getDrawable(int), which takes no
            // theme.
            return context.getResources().getDrawable(id);
        }
    }
}
