/*
 * Storage helpers that check whether external storage is mounted and how many bytes are free at a
 * path.
 */
package app.core;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils2 {
    /**
     * 10 MiB, i.e. 10,485,760 bytes: the threshold below which isLowOnSpace reports true.
     */
    private static final long MAX_CACHE_BYTES = 1024 * 1024 * 10;    
    private static final String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    static public boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns true when less than MAX_CACHE_BYTES are free at the given path.
     */
    @SuppressWarnings("deprecation")
    public static boolean isLowOnSpace (String dir) {
        boolean ret = false;
        // A failed lookup returns 0, which counts as low on space.
        long remainSpace = getAvailableBytes (dir);
        if (remainSpace < MAX_CACHE_BYTES) {
            ret = true;
        }
        return ret;
    }

    @SuppressWarnings("deprecation")
    public static long getAvailableBytes(String root) {
        File dir = new File(root);
        // Walks up to the nearest existing ancestor, e.g. "/sdcard/a/b" then "/sdcard/a" then
        // "/sdcard", because StatFs needs an existing path.
        while (!dir.exists()) {
            File dirBackup = dir.getParentFile();
            if (dirBackup != null) {
                dir = dirBackup;
            } else {
                break;
            }
        }
        StatFs stat;
        try {
            stat = new StatFs(dir.getAbsolutePath());
            // The cast to long happens before the multiply, so large volumes do not overflow int
            // arithmetic.
            return (long) stat.getFreeBlocks() * stat.getBlockSize();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
