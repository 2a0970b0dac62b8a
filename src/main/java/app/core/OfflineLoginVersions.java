/*
 * Reads the offline login package version bundled in assets, and chooses between it and a version
 * stored in preferences.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

public class OfflineLoginVersions {
    public static String readOfflineLoginVersion (Context context) {
        String version = AssetUtils.readAssetText (context, "OfflineLoginVersion.txt");

        if (TextUtils.isEmpty (version)) {
            // A missing or empty asset counts as a packaging error and stops the caller with an
            // exception.
            throw new IllegalStateException ("your assets don't has OfflineLoginVersion.txt file");
        }

        return version;
    }

    public static String pickLatestVersion (String assetVersion) {
        // When no version is stored, the default is assetVersion itself. compareTo then gives 0,
        // and the equal stored value is returned. The comparison is lexicographic on the strings.
        String localVersion = PrefsHelper.getString2 ("login_html_version", assetVersion);
        if (assetVersion.compareTo (localVersion) > 0) {
            // assets中的离线包比本地缓存的新，则使用assets中的离线包
            return assetVersion;
        } else {
            return localVersion;
        }
    }
}
