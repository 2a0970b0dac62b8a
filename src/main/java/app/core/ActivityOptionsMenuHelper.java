/*
 * Static helper that asks the given activity to rebuild its options menu.
 */
package app.core;

import android.app.Activity;

public class ActivityOptionsMenuHelper {
	ActivityOptionsMenuHelper () {
	}

	public static void invalidateOptionsMenu (Activity activity) {
		activity.invalidateOptionsMenu();
	}
}
