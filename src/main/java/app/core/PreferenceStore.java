/*
 * Gives static access to the default shared preferences. init3 must run first: it stores the
 * preferences and one shared Editor. Every read or write goes through a getter that throws
 * NullPointerException until then. Each put writes one value and commits at once.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

public class PreferenceStore {
    private static boolean initialized = false;
    private static SharedPreferences prefs;
    private static Editor editor;

    public static void init3(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        initialized = true;
    }
    
    private static SharedPreferences getPrefs() {
        if (!initialized) {
            // Thrown on any access before init3 has run, reads included.
            throw new NullPointerException("do init(Context context) before work");
        }
        return prefs;
    }
    
    private static Editor getEditor() {
        if (!initialized) {
            throw new NullPointerException("do init(Context context) before work");
        }
        return editor;
    }
    
    public static int getInt3(String key, int def) {
        return getPrefs().getInt(key, def);
    }
    
    public static String getString3(String key, String def) {
        return getPrefs().getString(key, def);
    }
    
    public static void putInt3(String key, int value) {
        getEditor().putInt(key, value);
        // commit writes synchronously on the calling thread, so each put blocks until the value is
        // stored.
        getEditor().commit();
    }
    
    public static void putLong2(String key, long value) {
        getEditor().putLong(key, value);
        getEditor().commit();
    }
    
    public static void putString3(String key, String value) {
        getEditor().putString(key, value);
        getEditor().commit();
    }
}
