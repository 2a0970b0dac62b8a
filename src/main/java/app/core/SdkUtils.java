package app.core;

import android.os.Build;

public final class SdkUtils {

	private SdkUtils() {
	}

	/**
	 * AsyncTask.executeOnExecutor exists from API 11 (Honeycomb).
	 */
	public static boolean supportsThreadPool() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
