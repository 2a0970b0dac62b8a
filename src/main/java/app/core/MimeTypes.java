/*
 * Builds a process-wide map from file extension to MIME type on the first call and returns the
 * same shared map on every later call.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

public class MimeTypes {
    public static HashMap<String, String> mimeTypes = new HashMap<String, String>();

    public static HashMap<String, String> loadMimeTypes(Context context, String unitpath) {
        if (mimeTypes.size() == 0) {
            String[] mimes = AssetUtils.readAssetText(context, "mime.txt").split(",", -1);
            for (int i = 0; i < mimes.length; i++) {
                String[] entry = mimes[i].split(":");
                if (entry.length > 1) {
                    // The asset is split on commas into "key:type" entries, and the first
                    // character of each key is dropped. For example, "xabc:type/abc" yields key
                    // "abc". Entries without a colon are skipped.
                    mimeTypes.put(entry[0].substring(1, entry[0].length()), entry[1]);
                }
            }
        }
        return mimeTypes;
    }
}
