/*
 * Process-wide singleton holding login fields and a result listener. It starts asynchronous HTML
 * version checks and downloads whose callbacks receive this instance.
 */
package app.core;

import android.content.Context;

public class AuthManager {
	/**
	 * volatile so that the double-checked lock in getInstance publishes a fully built instance.
	 */
	private static volatile AuthManager instance = null;

	String userId;
	String accessToken;
	String refreshToken;
	String userName;
	boolean loggedIn;
	Context context;

	ResultListener listener;

	public interface ResultListener {
		public void onSucceeded (boolean isDownloadHtml, String dir);

		public void onFailed (boolean isDownloadHtml, String dir);
	}

	private AuthManager () {

	}

	public static AuthManager getInstance () {
		if (instance == null) {
			synchronized (AuthManager.class) {
				if (instance == null) {
					instance = new AuthManager();
				}
			}
		}

		return instance;
	}

	public void setContext (Context context) {
		this.context = context;
	}

	public void loginAsync (Context context, String filePath, String
			versionDir) {
		// Hands this manager, the given context and both paths to the version-check callback; this
		// context is separate from the one stored by setContext.
		WebResourceHelper.checkHtmlVersion(new OfflineHtmlCallback2(this,
				context, filePath, versionDir));
	}

	public void requestAsync (String url, String fileName, String loginDir) {
		// The download callback receives this manager together with loginDir and fileName.
		Downloader.download(url, fileName, new LoginHtmlDownloadCallback(this,
				loginDir, fileName));
	}

	//增加回调监听
	public void setResultListener (ResultListener listener) {
		this.listener = listener;
	}
}
