package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

public class AppUtils {

	/**
	 * The name the update APK is saved under in external storage: the package name plus ".apk".
	 */
	public static String getApkFileName(Context context) {
		return context.getPackageName() + ".apk";
	}

	public static boolean isSdcardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * The installed version code, or 0 when it can't be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
