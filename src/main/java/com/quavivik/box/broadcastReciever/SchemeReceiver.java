/*
 * Opens a book screen from a web link by reading the "module", "bookid" and "unitid" query
 * parameters of the broadcast's data URI.
 */
package com.quavivik.box.broadcastReciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavivik.box.AppContext;

import app.core.Navigator;

/**  
 * 从web打开book的receiver
 */
public class SchemeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent data) {
		Uri uri = data.getData();
		// When the application is already initialized the screen opens at once; otherwise the
		// values go in a Bundle to the start-up screen instead.
		boolean isApkRun = AppContext.isInitialized();

		// A broadcast with no data, or with a module other than the two checked, does nothing.
		if (uri != null) {
			try {
				String module = uri.getQueryParameter("module");
				// 单个图书预览 跳转至对应的list
				if (TextUtils.equals(module, "unitlist")) {
					String bookid = uri.getQueryParameter("bookid");
					if (isApkRun) {
						Navigator.openClassCatalog(context, bookid);
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("module", module);
						bundle.putString("bookid", bookid);
						Navigator.openStartUpWithExtras(context, bundle);
					}
				} else if (TextUtils.equals(module, "player")) {
					String bookid = uri.getQueryParameter("bookid");
					String unitid = uri.getQueryParameter("unitid");
					if (isApkRun) {
						Navigator.fetchBookAndOpen(context, bookid, unitid);
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("module", module);
						bundle.putString("bookid", bookid);
						bundle.putString("unitid", unitid);
						Navigator.openStartUpWithExtras(context, bundle);
					}
				}
			} catch (Exception e) {
				// getQueryParameter throws UnsupportedOperationException on an opaque URI; the
				// trace is printed here and the link is dropped.
				e.printStackTrace();
			}
		}
	}
}
