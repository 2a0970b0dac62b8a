package app.core;

import android.content.Context;

/**
 * The study tools' schemes (that open an installed tool) and the links their APKs download from.
 */
public class ToolItemLinks {
    public static final String READ_KEY = "quavivikread://";
    public static final String LIVE_KEY = "cctalk://";
    public static final String CLASS_KEY = "hjclass://";
    public static final String WORD_KEY = "hjwordgames://";
    public static final String DICT_KEY = "quavivikdict://";

    private static final String APK_URL = "http://app.cdn.example/tools/";

    public static String readIntent(Context context) {
        return apkUrl(context, "com.quavivik.normandy");
    }

    public static String liveIntent(Context context) {
        return apkUrl(context, "com.quavivik.cctalk");
    }

    public static String classIntent(Context context) {
        return apkUrl(context, "com.quavivik.hjclass");
    }

    public static String wordIntent(Context context) {
        return apkUrl(context, "com.hjwordgames");
    }

    public static String dictIntent(Context context) {
        return apkUrl(context, "com.quavivik.dict");
    }

    /** The APK of a tool; the source names the app that offers it. */
    private static String apkUrl(Context context, String packageName) {
        return APK_URL + packageName + ".apk?source=" + context.getPackageName();
    }
}
