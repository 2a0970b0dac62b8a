/*
 * Finishes the login page update once unzipping ends. It first deletes the fileName path, then
 * treats the update as successful only if login.html exists in dirPath. On success it saves
 * version strings to preferences and calls onSucceeded. Every other outcome dismisses the loading
 * dialog and calls onFailed.
 */
package app.core;

import java.io.File;

class LoginHtmlDownloadResultListener implements
		WebResourceHelper.ResultCallback {
	final LoginHtmlDownloadCallback owner;

	LoginHtmlDownloadResultListener(LoginHtmlDownloadCallback cb) {
		this.owner = cb;
	}

	@Override
	public void onResult(boolean success) {
		// Runs before the success check, so this path is deleted whether or not unzipping worked.
		FileUtils.deleteDirectory(owner.fileName);

		if (success) {
			File loginHtmlFile = new File(owner.dirPath + "/login.html");

			if (loginHtmlFile.exists()) {

				// The versions are saved only when a listener is set.
				if (owner.config.listener != null) {
					// refreshToken is stored as the previous login page version and accessToken as
					// the current one.
					PrefsHelper.putString2(
							"previous_login_html_version",
							owner.config.refreshToken);
					PrefsHelper.putString2("login_html_version",
							owner.config.accessToken);

					LogUtils.infoCaller("save version,previous:"
							+ owner.config.refreshToken + ",OnlineVersion:"
							+ owner.config.accessToken);

					// Unlike the failure paths, this one does not dismiss the loading dialog.
					owner.config.listener.onSucceeded(
							owner.config.loggedIn, owner.config.userName);
				}

			} else {
				if (owner.config.listener != null) {
					LoadingDialogManager.getInstance().dismiss();
					owner.config.listener.onFailed(owner.config.loggedIn,
							owner.config.userName);
				}
			}
		} else {
			if (owner.config.listener != null) {
				LoadingDialogManager.getInstance().dismiss();
				owner.config.listener.onFailed(owner.config.loggedIn,
						owner.config.userName);
			}
		}
	}
}
