package app.core;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's external cache directory; when the system gives none, the usual path under the
 * external storage root.
 */
public class CacheDirs {

    public static File getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(), "Android" + File.separator + "data"
                    + File.separator + context.getPackageName() + File.separator + "cache");
            dir.mkdirs();
        }
        return dir;
    }
}
