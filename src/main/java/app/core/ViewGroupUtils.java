/*
 * prepareGroup takes a view group and returns without changing it.
 */
package app.core;

import android.view.ViewGroup;

public class ViewGroupUtils {
    public static void prepareGroup(ViewGroup root) {
        // Intentionally empty.
    }
}
