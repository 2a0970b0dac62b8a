/*
 * Thin API 21 bridge from View to the platform for elevation, inset dispatch, inset listeners and
 * nested scrolling.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;

class ViewCompatApi21 {
    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    public static WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Only API 21 wrappers are unwrapped; any other WindowInsetsCompat is returned unchanged
        // without dispatching.
        if (insets instanceof WindowInsetsCompatApi21) {
            WindowInsets unwrapped = ((WindowInsetsCompatApi21) insets).getWindowInsets();
            WindowInsets result = v.onApplyWindowInsets(unwrapped);
            // A new wrapper is made only when the view returned different insets; otherwise the
            // caller's wrapper is returned.
            if (result != unwrapped) {
                insets = new WindowInsetsCompatApi21(result);
            }
        }
        return insets;
    }

    public static void setApplyInsetsListener(View v, final OnApplyInsetsListener onApplyInsetsListener) {
        v.setOnApplyWindowInsetsListener(new ViewInsetsListenerWrapper(onApplyInsetsListener));
    }

    public static void requestApplyInsets(View v) {
        v.requestApplyInsets();
    }

    public static void stopNestedScroll(View v) {
        v.stopNestedScroll();
    }

}
