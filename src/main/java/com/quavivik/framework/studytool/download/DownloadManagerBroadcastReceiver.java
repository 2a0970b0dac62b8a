/*
 * Keeps download and install state in step with system broadcasts. Package added or removed
 * broadcasts update the installed set in ApkFileUtils and the DownloadHelper state for that
 * package. A finished DownloadManager download is looked up by id and mapped back to a package
 * name through StringStore. On success it is moved to the package's APK path and handed to the
 * installer; on failure its state returns to UNINSTALLED.
 */
package com.quavivik.framework.studytool.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.quavivik.framework.studytool.widget.HJToolsEntryItemView;

import java.io.File;

import app.core.ApkFileUtils;
import core.DownloadHelper;
import app.core.LogUtils;
import app.core.StringStore;

public class DownloadManagerBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LogUtils.infoCaller("onReceive action = " + action);

		if (Intent.ACTION_PACKAGE_ADDED.equalsIgnoreCase(action)) {

			// Package data looks like package:com.example.app; skipping the scheme and its colon,
			// 7 + 1 characters, leaves com.example.app.
			String scheme = intent.getData().getScheme();
			String packgeName = intent.getData().toString()
					.substring(scheme.length() + 1);

			ApkFileUtils.addInstalledPackage(packgeName);
			DownloadHelper.getInstance().updateState(packgeName,
					HJToolsEntryItemView.DownloadState.INSTALLED);

		} else if (Intent.ACTION_PACKAGE_REMOVED.equalsIgnoreCase(action)) {

			String scheme = intent.getData().getScheme();
			String packgeName = intent.getData().toString()
					.substring(scheme.length() + 1);

			ApkFileUtils.removeInstalledPackage(packgeName);
			DownloadHelper.getInstance().updateState(packgeName,
					HJToolsEntryItemView.DownloadState.UNINSTALLED);

		} else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

			// -1 is the fallback when the broadcast carries no id; such broadcasts are ignored.
			long downloadId = intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			if (downloadId == -1) {

				LogUtils.warnCaller("downloadId = -1");
				return;
			}

			Cursor cur = DownloadHelper.getInstance().queryDownload(context,
					downloadId);
			try {
			if (null != cur && cur.moveToFirst()) {
				int state = cur.getInt(cur
						.getColumnIndex(DownloadManager.COLUMN_STATUS));
				String packageName = StringStore.get(cur.getString(cur
						.getColumnIndex(DownloadManager.COLUMN_URI)));
				LogUtils.infoCaller("packageName = " + packageName);

				// A download whose URI gives no package name from StringStore is ignored.
				if (TextUtils.isEmpty(packageName)) {
					if (null != cur) {
						cur.close();
					}
					return;
				}

				// Statuses other than success and failure, such as paused or running, leave the
				// state unchanged.
				switch (state) {

				case DownloadManager.STATUS_SUCCESSFUL:

					try {

						String localUri = cur
								.getString(cur
										.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

						String localPath = moveToApkFile(localUri, packageName);

						DownloadHelper.getInstance().updateState(packageName,
								HJToolsEntryItemView.DownloadState.APK_DOWNLOADED);

						Intent installIntent = new Intent(
								Intent.ACTION_VIEW);
						installIntent.setDataAndType(Uri.parse("file://"
								+ localPath),
								"application/vnd.android.package-archive");
						installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver
						// context.
						context.startActivity(installIntent);
					} catch (Exception ex) {

						// Errors are logged so the receiver does not crash.
						LogUtils.errorCaller(null != ex ? ex.getMessage()
								: "exception");
					}

					break;

				case DownloadManager.STATUS_FAILED:
					DownloadHelper.getInstance().updateState(packageName,
							HJToolsEntryItemView.DownloadState.UNINSTALLED);
					break;
				}

				cur.close();
			}
			} finally {
				if (null != cur) {
					cur.close();
				}
			}
		}
	}

	private String moveToApkFile(String localUri, String packageName) {

		if (localUri.startsWith("file://")) {
			localUri = localUri.substring("file://".length());
		}

		File localFile = new File(localUri);

		File apkFile = ApkFileUtils.getApkFile(packageName);

		LogUtils.debugCaller("localPath=" + localUri + ", "
				+ localFile.exists() + ", " + apkFile.getAbsolutePath());

		// When the download already sits at the APK path, compared ignoring case, nothing is
		// moved.
		if (!localFile.getAbsolutePath()
				.equalsIgnoreCase(apkFile.getAbsolutePath())) {

			if (apkFile.exists()) {
				apkFile.delete();
			}

			// If the rename fails, the downloaded file's own path is returned so the installer can
			// still open it.
			if (!localFile.renameTo(apkFile)) {
				return localFile.getAbsolutePath();
			}

			localFile.delete();
		}
		
		return apkFile.getAbsolutePath();
	}
}
