/*
 * Starts tracking the key event so that a long press can be detected.
 */
package app.core;

import android.view.KeyEvent;

class KeyEventTrackingHelper {

    public static void startTracking(KeyEvent event) {
        event.startTracking();
    }
}
