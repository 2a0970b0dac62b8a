package app.core;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quavivik.framework.automaticupdate.UpgradeActivity;
import com.quavivik.framework.automaticupdate.model.VersionInfo;
import com.quavivik.framework.automaticupdate.utils.CheckVersionPreference;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the update server for the newest version of an app (GET CHECK_URL?appid=..&ver=<installed
 * version code>), caches the answer as JSON (CheckVersionPreference "versionInfo") and tells the
 * callback whether the installed version is the newest. showUpdate offers a newer one.
 */
public class UpdateChecker {

	public static final String CHECK_URL = "http://app.cdn.example/update/check";

	public interface CheckVersionCallback {
		void checkVersionListener(boolean isLatest, VersionInfo versionInfo);
	}

	private final Activity activity;

	/**
	 * icon and appName are the update download notification's.
	 */
	public UpdateChecker(Activity activity, int icon, String appName) {
		this.activity = activity;
		NotificationResources.smallIcon = icon;
		NotificationResources.appName = appName;
	}

	/**
	 * Without a network, or when the server can't be reached, a toast says so and the callback is
	 * not called.
	 */
	public void check(final String appId, final CheckVersionCallback callback) {
		if (!UpgradeActivity.isNetworkAvailable(activity)) {
			Toast.makeText(activity, AppResourceIds.StringIds.upgrade_network_unavailable, Toast.LENGTH_SHORT).show();
			return;
		}
		final int versionCode = AppUtils.getVersionCode(activity);
		final String url = Uri.parse(CHECK_URL).buildUpon().appendQueryParameter("appid", appId)
				.appendQueryParameter("ver", String.valueOf(versionCode)).build().toString();
		AsyncJob.execute(new Runnable() {
			@Override
			public void run() {
				String json = null;
				VersionInfo info = null;
				try {
					json = get(url);
					info = new Gson().fromJson(json, VersionInfo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String answer = json;
				final VersionInfo versionInfo = info;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (versionInfo == null) {
							Toast.makeText(activity, AppResourceIds.StringIds.upgrade_network_unavailable, Toast.LENGTH_SHORT).show();
							return;
						}
						new CheckVersionPreference(activity).saveVersionInfo(answer);
						boolean isLatest = versionInfo.getData() == null || versionInfo.getData().ver <= versionCode;
						callback.checkVersionListener(isLatest, versionInfo);
						UpdateObservable.getInstance().notifyChanged(versionInfo);
					}
				});
			}
		});
	}

	/**
	 * Opens the update dialog for versionInfo; autoDownload makes the update one to take, downloaded
	 * in the dialog's screen, otherwise VersionService downloads it.
	 */
	public void showUpdate(VersionInfo versionInfo, boolean autoDownload) {
		UpgradeActivity.start(activity, versionInfo, autoDownload);
	}

	private static String get(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
