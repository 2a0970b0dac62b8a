/*
 * Process-wide holder for one SharedPreferences file. configure must run before getInstance, which
 * otherwise throws ConfigException. Only the first configure call creates the instance, so later
 * calls with a different name still return the first file. A null or empty name selects the
 * default file name.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class ShareDatabase {
    private static ShareDatabase instance;
    private SharedPreferences preferences;

    private ShareDatabase(Context context, String sharedName) {
        if(TextUtils.isEmpty(sharedName)) {
            this.preferences = context.getSharedPreferences("pushsdk_sharedb", Context.MODE_PRIVATE);
        }
        else {
            this.preferences = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        }
    }

    /**
     * Returns the existing instance unchanged when one is already set, and ignores both arguments
     * in that case.
     */
    public static ShareDatabase configure(Context context, String sharedName) {
        if(ShareDatabase.instance == null) {
            ShareDatabase.instance = new ShareDatabase(context, sharedName);
        }

        return ShareDatabase.instance;
    }

    public static ShareDatabase getInstance() {
        if(ShareDatabase.instance == null) {
            throw new ConfigException("ShareDatabase can not to be configured!");
        }

        return ShareDatabase.instance;
    }

    public boolean putString(String key, String value) {
        if(this.preferences == null) {
            throw new ConfigException(new StringBuilder().append("SharedPreferences is null. put key--").append(key).toString());
        }

        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Both getters read the preferences directly, without the null check that putString does.
        return this.preferences.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }
}
