/*
 * Passes an axis query straight to MotionEvent.getAxisValue.
 */
package app.core;

import android.view.MotionEvent;

class MotionEventCompat3 {
    static float getAxisValue(MotionEvent event, int axis) {
        return event.getAxisValue(axis);
    }
}
