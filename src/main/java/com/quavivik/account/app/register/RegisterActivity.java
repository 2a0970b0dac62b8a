/*
 * Reuses the login screen but loads register.html under the offline base URL and the version
 * picked from currentVersion.
 */
package com.quavivik.account.app.register;

import app.core.OfflineLoginVersions;

import com.quavivik.account.app.LoginActivity;

// 注册页面
public class RegisterActivity extends LoginActivity {
	@Override
	public String buildLoginUrl() {
		String version = OfflineLoginVersions.pickLatestVersion(currentVersion);
		return offlineBaseUrl + version + "/register.html";
	}
}
