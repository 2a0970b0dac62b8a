/*
 * Reads the first-use preference "is_first_use_app" through PrefsHelper, passing true as the
 * default.
 */
package app.core;

public class AppSettings {
	public static final String firstUseKey = null;

	/**
	 * 是第一次使用进来应用
	 */
	public static boolean isFirstUseApp(){
		return PrefsHelper.getBoolean2("is_first_use_app", true);
	}
	
}
