package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics SDK's own stored values (counters, ids, session times), in a preferences file
 * named at init.
 */
public class AnalyticsCounter {

    private static AnalyticsCounter instance;
    private final SharedPreferences prefs;

    private AnalyticsCounter(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void init(Context context, String name) {
        instance = new AnalyticsCounter(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static AnalyticsCounter getInstance() {
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void save(String key, String value) {
        putString(key, value);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public long get(String key, long defValue) {
        return getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void put(String key, long value) {
        putLong(key, value);
    }

    public void setCount(String key, long value) {
        putLong(key, value);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
