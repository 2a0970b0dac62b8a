/*
 * Opens private SharedPreferences, either by a given name or under the fixed name
 * umeng_general_config.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
	public static SharedPreferences getPrefs(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static SharedPreferences getGeneralPrefs(Context context) {
		return context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
	}
}
