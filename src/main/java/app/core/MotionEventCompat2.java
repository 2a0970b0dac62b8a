/*
 * Gives static access to an event's input source flags.
 */
package app.core;

import android.view.MotionEvent;

class MotionEventCompat2 {

    public static int getSource(MotionEvent event) {
        return event.getSource();
    }
}
