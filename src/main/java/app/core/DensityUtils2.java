package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen measures from the display metrics.
 */
public class DensityUtils2 {

    public static int dpToPx(float dpValue) {
        return (int) (Resources.getSystem().getDisplayMetrics().density * dpValue + 0.5f);
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
