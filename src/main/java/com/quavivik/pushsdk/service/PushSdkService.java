package com.quavivik.pushsdk.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;

import app.core.LogUtils;
import app.core.PushHelper;

/**
 * Takes the com.quavivik.pushsdk.server.* actions that the JPush and MiPush receivers and tapped
 * notifications send, and passes them to the app's receiver as com.quavivik.pushsdk.receive.*
 * broadcasts. Registrations and alias/tag changes are reported to the push server.
 */
public class PushSdkService extends Service {

	private static final String TAG = "PushSdkService";
	private static final String SERVER = "com.quavivik.pushsdk.server.";
	private static final String RECEIVE = "com.quavivik.pushsdk.receive.";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getAction() != null) {
			handle(intent);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	private void handle(Intent intent) {
		String action = intent.getAction();
		boolean isMi = intent.getBooleanExtra("isMi", false);
		String type = intent.getStringExtra("type");
		String arg1 = intent.getStringExtra("arg1");
		String arg2 = intent.getStringExtra("arg2");
		LogUtils.info(TAG, action + " type:" + type + " arg1:" + arg1 + " arg2:" + arg2);
		if ((SERVER + "REGISTER_ID").equals(action)) {
			broadcast(new Intent(RECEIVE + "REGISTER_ID").putExtra("register_id", arg1)
					.putExtra("isMi", isMi).putExtra("type", type));
			PushHelper.uploadPushInfo(this, PushHelper.getAlias(this, true), type);
		} else if ((SERVER + "MESSAGE_RECEIVE").equals(action)) {
			Parcelable message = intent.getParcelableExtra("extra");
			// A message the receiver could not parse arrives without "extra" and is dropped.
			if (message != null) {
				broadcast(new Intent(RECEIVE + "MESSAGE_RECEIVE").putExtra("extra", message)
						.putExtra("isMi", isMi).putExtra("arg1", type));
			}
		} else if ((SERVER + "SET_SUCCESS").equals(action)) {
			broadcast(new Intent(RECEIVE + "SET_SUCCESS").putExtra("isMi", isMi).putExtra("type", type)
					.putExtra("arg1", arg1).putExtra("arg2", arg2));
			if ("true".equals(arg2)) {
				PushHelper.uploadPushInfo(this, PushHelper.getAlias(this, true), type);
			}
		} else if ((SERVER + "SHOW_NOTIFY").equals(action)) {
			PendingIntent pending = intent.getParcelableExtra("pending");
			if (pending != null) {
				try {
					pending.send();
				} catch (PendingIntent.CanceledException e) {
					LogUtils.info(TAG, "pending intent cancelled");
				}
			}
			broadcast(new Intent(RECEIVE + "OPENED").putExtra("extra", (Parcelable) intent.getParcelableExtra("extra"))
					.putExtra("notification_id", intent.getIntExtra("notifictionId", -1)));
		}
	}

	private void broadcast(Intent intent) {
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}
}
