/*
 * Static access to the app's default shared preferences. init2 must run first; until then every
 * getter and setter throws NullPointerException. All writes share one editor created in init2: put
 * methods save with apply, which updates memory at once and disk in the background, while remove2
 * saves with commit.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

    private static SharedPreferences preferences;
    /**
     * One editor shared by all callers, so edits from different threads share its pending changes.
     */
    private static SharedPreferences.Editor editor;

    private static boolean isInit = false;

    /**
     * Calling again replaces both the preferences and the editor.
     */
    public static void init2(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        isInit = true;
    }

    private static SharedPreferences getPreferences() {
        if (!isInit) {
            throw new NullPointerException("do init(Context context) before work");
        }
        return preferences;
    }

    private static SharedPreferences.Editor getEditor() {
        if (!isInit) {
            throw new NullPointerException("do init(Context context) before work");
        }
        return editor;
    }

    public static boolean contains2(String key) {
        return getPreferences().contains(key);
    }

    public static int getInt2(String key, int defValue) {
        // Returns defValue when the key is absent; a value stored under another type throws
        // ClassCastException.
        return getPreferences().getInt(key, defValue);
    }

    public static long getLong2(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static String getString2(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);

    }

    public static void putInt2(String key, int value) {
        getEditor().putInt(key, value);
        getEditor().apply();
    }

    public static void putString2(String key, String value) {
        getEditor().putString(key, value);
        getEditor().apply();
    }

    public static void putBoolean2(String key, boolean value) {
        getEditor().putBoolean(key, value);
        getEditor().apply();
    }

    public static void remove2(String key) {
        getEditor().remove(key);
        // commit blocks until written; its boolean result is dropped.
        getEditor().commit();
    }
}
