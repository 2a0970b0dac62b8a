package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

public class ThemeColorUtils {

    /**
     * Per-thread, so concurrent callers never share the scratch TypedValue.
     */
    private static final ThreadLocal<TypedValue> tempValue = new ThreadLocal<>();

    static final int[] STATE_NOT_ENABLED = new int[] { -android.R.attr.state_enabled };

    static final int[] STATE_FOCUSED = new int[] { android.R.attr.state_focused };

    static final int[] STATE_ACTIVATED = new int[] { android.R.attr.state_activated };

    static final int[] STATE_PRESSED = new int[] { android.R.attr.state_pressed };

    static final int[] STATE_CHECKED = new int[] { android.R.attr.state_checked };

    static final int[] STATE_SELECTED = new int[] { android.R.attr.state_selected };

    static final int[] STATE_NOT_PRESSED_NOT_FOCUSED = new int[] { -android.R.attr.state_pressed,
            -android.R.attr.state_focused };

    static final int[] EMPTY_STATE_SET = new int[] {};

    /**
     * Single-slot attribute array reused by each lookup to avoid an allocation per call.
     */
    private static final int[] tempArray = new int[1];

    /**
     * Builds two entries: disabled maps to defaultId, every other state to selectedId. Both
     * arguments are stored as color values. The first matching state wins and the empty set
     * matches everything, so the empty set must stay last.
     */
    public static ColorStateList createColorStateList(int selectedId, int defaultId) {

        final int[][] states = new int[2][];
        final int[] colors = new int[2];
        int i = 0;

        // Disabled state
        states[i] = STATE_NOT_ENABLED;
        colors[i] = defaultId;
        i++;

        // Default enabled state
        states[i] = EMPTY_STATE_SET;
        colors[i] = selectedId;
        i++;

        return new ColorStateList(states, colors);
    }

    public static int getThemeColor(Context context, int attr) {
        tempArray[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, tempArray);
        try {
            // Returns 0 when the attribute is unset or is not a color.
            return a.getColor(0, 0);
        } finally {
            // Recycled in finally, so the TypedArray is released even if the read throws.
            a.recycle();
        }
    }

    public static ColorStateList getThemeColorStateList(Context context, int attr) {
        tempArray[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, tempArray);
        try {
            // May return null when the attribute does not resolve.
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    public static int getDisabledThemeColor(Context context, int attr) {
        final ColorStateList csl = getThemeColorStateList(context, attr);
        if (csl != null && csl.isStateful()) {
            // If the CSL is stateful, we'll assume it has a disabled state and use it
            return csl.getColorForState(STATE_NOT_ENABLED, csl.getDefaultColor());
        } else {
            // Else, we'll generate the color using disabledAlpha from the theme

            final TypedValue tv = getTypedValue();
            // Now retrieve the disabledAlpha value from the theme
            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
            final float disabledAlpha = tv.getFloat();

            // Reached for a null or non-stateful list. The theme's disabledAlpha scales the plain
            // theme color.
            return getColorWithAlpha(context, attr, disabledAlpha);
        }
    }

    private static TypedValue getTypedValue() {
        TypedValue tv = tempValue.get();
        if (tv == null) {
            tv = new TypedValue();
            tempValue.set(tv);
        }
        return tv;
    }

    /**
     * Scales the color's existing alpha instead of replacing it. Alpha 200 with factor 0.5 gives
     * 100.
     */
    static int getColorWithAlpha(Context context, int attr, float alpha) {
        final int color = getThemeColor(context, attr);
        final int originalAlpha = Color.alpha(color);
        return ColorBlendUtil.withAlpha(color, Math.round(originalAlpha * alpha));
    }
}
