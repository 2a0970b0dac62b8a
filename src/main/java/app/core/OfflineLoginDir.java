/*
 * Builds the path of the "offlineLogin" folder inside the app's internal files directory; it does
 * not create the folder.
 */
package app.core;

import android.content.Context;

import java.io.File;

public class OfflineLoginDir {
    public static String getOfflineLoginPath (Context context) {
        return context.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "offlineLogin";
    }
}
