/*
 * Resolves relative start and end gravity bits into left or right for the given layout direction.
 */
package app.core;

import android.view.Gravity;

/**
 * Forwards to {@link Gravity#getAbsoluteGravity(int, int)}.
 */
class GravityCompat {

    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }
}
