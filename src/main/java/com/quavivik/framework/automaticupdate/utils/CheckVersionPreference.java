/*
 * Persists update-check data in the app's private SharedPreferences: the version info as a raw
 * JSON string and a version code to ignore. Writes use commit, which saves synchronously.
 */
package com.quavivik.framework.automaticupdate.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quavivik.framework.automaticupdate.model.VersionInfo;

import app.core.VersionInfoTypeToken;

public class CheckVersionPreference
{

    private SharedPreferences preferences;
    private String prefsName = "com.quavivik.hjclass";
    private Context context;

    public CheckVersionPreference(Context context)
    {
        this.context = context;
        // The preferences file is named after the package, replacing the default set on the field.
        prefsName = context.getPackageName();
        preferences = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void saveVersionInfo(String info)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("versionInfo", info);
        editor.commit();
    }

    public VersionInfo getVersionInfo()
    {
        // Missing, empty or unparseable JSON all yield null, so callers must check for it.
        String versionInfoJson = preferences.getString("versionInfo", null);
        if (versionInfoJson == null)
            return null;
        if (versionInfoJson.length() == 0)
            return null;
        VersionInfo info = null;
        try
        {
            info = new Gson().fromJson(versionInfoJson, new VersionInfoTypeToken(this).getType());
        }
        catch (Exception e)
        {

        }
        return info;
    }

    public void saveIgnoreVersionCode(int versionCode)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("IgnoreVersionCode", versionCode);
        editor.commit();
    }

    public int getIgnoreVersionCode()
    {
        // Returns 0 when no code has been saved.
        return preferences.getInt("IgnoreVersionCode", 0);
    }

}
