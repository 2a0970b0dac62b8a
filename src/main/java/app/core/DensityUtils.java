/*
 * Converts dp to pixels with the display density, rounding to nearest; -1 for a null context.
 */
package app.core;

import android.content.Context;

public class DensityUtils {

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, float dpValue) {
        if (null == context) {
            return -1;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // E.g. 7 dp at density 1.5: 10.5 + 0.5 = 11.
        return (int) (scale * dpValue + 0.5);
    }
}
