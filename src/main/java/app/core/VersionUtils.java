package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Parts of the installed version: part 1 is the version code, part 2 the version name; the
 * screens show them as "name.code", e.g. "1.0.1".
 */
public class VersionUtils {

	public static String getVersionPart(Context context, int part) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return part == 1 ? String.valueOf(info.versionCode) : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}
}
