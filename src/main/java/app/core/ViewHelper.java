/*
 * Small View queries: a layout check based on size, window attachment, and a reflective read of
 * View's private mMinHeight.
 */
package app.core;

import android.view.View;

import java.lang.reflect.Field;

class ViewHelper {
    private static Field minHeightField;
    private static boolean minHeightFieldFetched;

    static boolean isLaidOut(View view) {
        // A view that was laid out at zero width or height still reports false.
        return view.getWidth() > 0 && view.getHeight() > 0;
    }

    static int getMinHeight(View view) {
        if (!minHeightFieldFetched) {
            try {
                minHeightField = View.class.getDeclaredField("mMinHeight");
                minHeightField.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }
            // Set even when the lookup fails, so reflection is tried only once; without the field,
            // every call returns 0.
            minHeightFieldFetched = true;
        }
        if (minHeightField != null) {
            try {
                // Any failure while reading falls through to the default of 0.
                return ((Integer) minHeightField.get(view)).intValue();
            } catch (Exception e2) {
            }
        }
        return 0;
    }

    static boolean hasWindowToken(View view) {
        return view.getWindowToken() != null;
    }
}
