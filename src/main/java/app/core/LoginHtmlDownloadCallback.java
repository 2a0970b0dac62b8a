/*
 * Handles the download of the login page archive. On success it unzips the file into dirPath and
 * hands the outcome to LoginHtmlDownloadResultListener. On failure it dismisses the shared loading
 * dialog and calls the AuthManager listener's onFailed with loggedIn and userName.
 */
package app.core;

import java.io.File;

class LoginHtmlDownloadCallback implements Downloader.DownloadListener {
	final AuthManager config;
	final String dirPath;
	final String fileName;

	LoginHtmlDownloadCallback(AuthManager cfg, String dirPath, String fileName) {
		this.config = cfg;
		this.dirPath = dirPath;
		this.fileName = fileName;
	}

	@Override
	public void onStart() {
		LogUtils.infoCaller("download start");
	}

	@Override
	public void onSuccess(int responseCode, File file) {
		LogUtils
				.infoCaller("download success, file path:" + file.getPath());
		WebResourceHelper.unzip(file, dirPath,
				new LoginHtmlDownloadResultListener(this));
	}

	@Override
	public void onFailure(int responseCode, File file) {
		LogUtils.infoCaller("download failure, code:" + responseCode);

		// With no listener, a failure is only logged and the loading dialog is left showing.
		if (config.listener != null) {
			LoadingDialogManager.getInstance().dismiss();
			config.listener
					.onFailed(config.loggedIn, config.userName);
		}
	}
}
