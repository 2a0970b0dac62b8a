/*
 * Returns the configuration's paging touch slop, scaled for the screen density.
 */
package app.core;

import android.view.ViewConfiguration;

class ViewConfigurationCompat {
    public static int getPagingTouchSlop(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledPagingTouchSlop();
    }
}
