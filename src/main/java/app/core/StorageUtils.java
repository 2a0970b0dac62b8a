/*
 * Resolves the app's cache folder, preferring a writable external cache directory over internal
 * storage. It reports external storage space in bytes using StatFs on the external storage root,
 * and formatSize turns a byte count into a B, K, M, G or T string. The root path is read once,
 * when the class loads.
 */
package app.core;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.math.BigDecimal;

/**
 * SD卡的工具类 可以获取到SD卡的剩余容量,SD卡总容量
 */
public class StorageUtils {
    /**
     * SD卡的根目录
     */
    private static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

    /**
     * 获取应用的缓存路径，首先从sd卡去获取。如果没有获取到，那么才从手机去获取
     */
    public static String getDiskCacheDir(Context context) {
        String cachePath;
        File file = CacheDirs.getExternalCacheDir(context);
        // Falls back to the internal cache when the external one is null, missing on disk or not
        // writable.
        if (file == null || !file.exists() || !file.canWrite()) {
            file = context.getCacheDir();
        }
        cachePath = file.getAbsolutePath();
        return cachePath;
    }

    /**
     * The app's storage root: the same folder as getDiskCacheDir, so what one writes there the
     * other reads.
     */
    public static String getRootDir(Context context) {
        return getDiskCacheDir(context);
    }

    /**
     * Unlike getDiskCacheDir, returns the external cache directory without any null, existence or
     * writability check.
     */
    public static File getStorageDir(Context context) {
        return CacheDirs.getExternalCacheDir(context);
    }

    /**
     * 获取SD卡的剩余空间大小
     */
    public static long getAvailableExternalSize() {
        long size = 0;
        // 如果sd卡已被加载，可以用...
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            StatFs fs = new StatFs(externalStoragePath);
            // Casting to long before multiplying keeps block count times block size from
            // overflowing int. Unmounted storage returns 0.
            size = (long) fs.getAvailableBlocks() * fs.getBlockSize();
        }
        return size;
    }

    /**
     * 获取SD卡的完整空间大小，单位字节
     */
    public static long getTotalExternalSize() {
        long size = 0;
        // 如果sd卡已被加载，可以用...
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            StatFs fs = new StatFs(externalStoragePath);
            size = (long) fs.getBlockCount() * fs.getBlockSize();
        }
        return size;
    }

    /**
     * 格式化大小，自动转首K/M/G/T
     *
     * @param byteSize 字节数
     */
    public static String formatSize(double byteSize) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1024. For
        // example, 1536 gives 1.5 kilobytes and "1.50K". 500 gives "500.0B", because bytes are
        // printed as the raw double.
        double kiloBytes = byteSize / 1024;
        if (kiloBytes < 1) {
            return byteSize + "B";
        }
        double megaBytes = kiloBytes / 1024;
        if (megaBytes < 1) {
            return new BigDecimal(Double.toString(kiloBytes)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double gigaBytes = megaBytes / 1024;
        if (gigaBytes < 1) {
            return new BigDecimal(Double.toString(megaBytes)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        double teraBytes = gigaBytes / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaBytes)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
        }
        // Terabytes build the BigDecimal from the double itself rather than its string form, so
        // rounding works on its exact binary value.
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }
}
