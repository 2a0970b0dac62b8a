/*
 * Reads the view's over-scroll mode straight from View.getOverScrollMode, with no other logic.
 */
package app.core;

import android.view.View;

class OverScrollHelper {
    public static int getOverScrollMode(View view) {
        return view.getOverScrollMode();
    }
}
