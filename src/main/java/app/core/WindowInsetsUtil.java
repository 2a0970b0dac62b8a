/*
 * Window-inset helpers that take insets as Object and cast them to WindowInsets.
 * enableFullscreenInsets installs ChildInsetsListener on a ChildInsetsLayout, which hands each
 * insets pass to that layout and consumes it. applyInsets and applyInsetsToMargins drop the side
 * opposite the gravity, then either dispatch the result to a child or copy it into margins.
 * getTopInset and getStatusBarDrawable read single values.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public class WindowInsetsUtil {
    /**
     * The single theme attribute that getStatusBarDrawable reads.
     */
    private static final int[] themeAttrs;

    static {
        int[] attrs = new int[1];
        attrs[0] = android.R.attr.colorPrimaryDark;
        themeAttrs = attrs;
    }

    WindowInsetsUtil() {
    }

    public static void enableFullscreenInsets(View view) {
        if(view instanceof ChildInsetsLayout) {
            view.setOnApplyWindowInsetsListener(new ChildInsetsListener());
            // 1280 is SYSTEM_UI_FLAG_LAYOUT_STABLE (256) plus SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // (1024), so content is laid out beneath the status bar.
            view.setSystemUiVisibility(1280);
        }
    }

    public static void applyInsets(View view, Object rawInsets, int gravity) {
        WindowInsets insets = (WindowInsets)rawInsets;
        // Gravity 3 (LEFT) keeps the left inset and zeroes the right one; 5 (RIGHT) does the
        // reverse. Any other value, including START and END, passes the insets through unchanged.
        // For example, left, top, right, bottom of 10, 24, 10, 0 with gravity 3 becomes 10, 24, 0,
        // 0.
        if(gravity == 3) {
            insets = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), 0, insets.getSystemWindowInsetBottom());
        }
        else if(gravity == 5) {
            insets = insets.replaceSystemWindowInsets(0, insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }

        view.dispatchApplyWindowInsets(insets);
    }

    public static void applyInsetsToMargins(ViewGroup.MarginLayoutParams params, Object rawInsets, int gravity) {
        WindowInsets insets = (WindowInsets)rawInsets;
        if(gravity == 3) {
            insets = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), 0, insets.getSystemWindowInsetBottom());
        }
        else if(gravity == 5) {
            insets = insets.replaceSystemWindowInsets(0, insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }

        // The trimmed insets overwrite all four existing margins.
        params.leftMargin = insets.getSystemWindowInsetLeft();
        params.topMargin = insets.getSystemWindowInsetTop();
        params.rightMargin = insets.getSystemWindowInsetRight();
        params.bottomMargin = insets.getSystemWindowInsetBottom();
    }

    public static int getTopInset(Object lastInsets) {
        // A null argument gives 0.
        int topInset = lastInsets != null ? ((WindowInsets)lastInsets).getSystemWindowInsetTop() : 0;
        return topInset;
    }

    public static Drawable getStatusBarDrawable(Context context) {
        // The array is recycled in finally, so it is released even if getDrawable throws.
        TypedArray array = context.obtainStyledAttributes(themeAttrs);
        try {
            return array.getDrawable(0);
        }
        finally {
            array.recycle();
        }
    }

    static class ChildInsetsListener implements View.OnApplyWindowInsetsListener {
        ChildInsetsListener() {
        }

        @Override
        public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
            // The flag passed on is true only when the top inset is greater than zero.
            boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;

            ((ChildInsetsLayout)v).setChildInsets(insets, hasTopInset);
            // Consumed insets end the default dispatch, so children get no system window insets
            // from it.
            return insets.consumeSystemWindowInsets();
        }
    }
}
