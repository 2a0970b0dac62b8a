/*
 * Builds a user agent string from Build fields, shaped like "Android 5.0; M1 Build/ABC123"
 * followed by a fixed suffix in parentheses.
 */
package app.core;

import android.os.Build;

public final class UserAgent {

    public static String getUserAgent() {
        StringBuffer _UAStr = new StringBuffer();
        
        String androidVersion = Build.VERSION.RELEASE;
        if (androidVersion.length() > 0) {
            _UAStr.append(androidVersion);
        } else {
            // An empty release string falls back to "1.0".
            _UAStr.append("1.0");
        }
        
        // The model is added only on release builds, where CODENAME is "REL". On other builds the
        // text goes straight from the version to " Build/".
        if ("REL".equals(Build.VERSION.CODENAME)) {
            String model = Build.MODEL;
            if (model.length() > 0) {
                _UAStr.append("; ");
                _UAStr.append(model);
            }
        }
        
        String buildID = Build.ID;
        if (buildID.length() > 0) {
            _UAStr.append(" Build/");
            _UAStr.append(buildID);
        }
        
        
        String _UAStr2 = String.format("Android %s (ExampleApp class)", _UAStr);
        
        return _UAStr2;
    }
}
