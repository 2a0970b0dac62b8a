/*
 * Derives per-user preference keys, the server base URL for the configured environment, and local
 * cache and download paths. Every key method puts currentUserId in front of a fixed suffix, so
 * stored values are kept apart per user. The base URL is fixed once, when the class loads, from
 * the login environment.
 */
package app.core;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Builds preference keys prefixed with currentUserId, and builds server URLs and storage paths.
 */
public class BookCacheKeys {

    public static final Environment2 environment;

    static {
        // Must run before baseUrl's initializer, which reads environment; static fields initialize
        // in textual order, so moving baseUrl above this block would switch on null and throw.
        environment = LoginConfig.getInstance().getEnvironment();
    }

    private static long cachedBookId = 0;

    public static String keyPrefix = "player";

    public static String baseUrl = baseUrlForEnv();

    /**
     * Resolved once at class load from the external storage root, as the path quavivik/download.
     */
    private static String downloadRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "quavivik" + File.separator + "download";

    /**
     * With user id 42 this yields "42_select_bookid"; the other key methods follow the same
     * pattern.
     */
    public static String selectBookIdKey() {
        return currentUserId() + "_select_bookid";
    }

    public static String selectBookImageUrlKey() {
        return currentUserId() + "_select_book_image_url";
    }

    public static String selectBookVersionKey() {
        return currentUserId() + "_select_book_version";
    }

    public static String selectBookBackgroundKey() {
        return currentUserId() + "_select_book_background";
    }

    public static String selectBookHitsKey() {
        return currentUserId() + "_select_book_hits";
    }

    public static String selectBookNameKey() {
        return currentUserId() + "_select_book_name";
    }

    public static String playerDurationKey() {
        return currentUserId() + "_player_duration";
    }

    public static String playerCurrentDurationKey() {
        return currentUserId() + "_player_current_duration";
    }

    public static String currentLessonKey() {
        return currentUserId() + "_currentlesson";
    }

    /**
     * Remembers the last nonzero id from UserManager, so a later 0 still yields the previous
     * user's keys; before any nonzero id is seen the result is 0.
     */
    public static long currentUserId() {
        long bookId = UserManager.getInstance().getUserId();
        if (bookId != 0) {
            cachedBookId = bookId;
        }
        return cachedBookId;
    }

    public static String baseUrlForEnv() {
        switch (environment) {
            case ENV_ALPHA:
                return "http://203.0.113.10:8082/box/";
            case ENV_BETA:
                return "http://app.cdn.example/qabox/";
            default:
                return "http://app.cdn.example/box/";
        }
    }

    /**
     * A null or empty route gives null; any other route is appended unchanged, so a route starting
     * with a slash yields a double slash after baseUrl's trailing one.
     */
    public static String buildUrl(String route) {
        if (TextUtils.isEmpty(route)) {
            return null;
        }
        return baseUrl + route;
    }

    /**
     * Falls back to the app's internal cache directory when the storage directory is null, missing
     * or not writable.
     */
    public static String cacheDirPath(Context context){
        File cacheDir = StorageUtils.getStorageDir(context);
        if (cacheDir == null || !cacheDir.exists() || !cacheDir.canWrite()) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getAbsolutePath();
    }

    /**
     * The reader subdirectory is only named here, not created.
     */
    public static String readerDirPath(Context context) {
        return cacheDirPath(context) + File.separator + "reader";
    }

    public static String downloadRootPath() {
        return downloadRoot;
    }

    /**
     * Joins the segments with no escaping: indiceUrl "a" and bookName "b" give downloadRoot/a/b.
     */
    public static String downloadPathForBook(String indiceUrl, String bookName) {
        return downloadRoot + File.separator + indiceUrl + File.separator + bookName;
    }

    public static String downloadPathFor(String key) {
        return downloadRoot + File.separator + key;
    }

}
