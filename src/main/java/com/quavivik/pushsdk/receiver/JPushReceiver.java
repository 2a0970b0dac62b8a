/*
 * Handles JPush broadcasts, but only when it runs in the process whose name equals the package
 * name; in any other process it returns at once. A registration ID is forwarded to the REGISTER_ID
 * action as a type/arg1/arg2 bundle. A received custom message with non-empty text is turned into
 * a message by PushMessageParser and forwarded to MESSAGE_RECEIVE. Notification received and
 * opened events, and any other action, are only logged.
 */
package com.quavivik.pushsdk.receiver;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.List;

import app.core.DeviceIds;
import app.core.LogUtils;
import app.core.PushMessageParser;

/**
 * 用于接收JPush推送的Receiver
 * 
 */
public class JPushReceiver extends BroadcastReceiver {

	private final String TAG = "JpushReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		int pid = android.os.Process.myPid();
		boolean foreground = false;
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> applist = mActivityManager
				.getRunningAppProcesses();
		// Finds this process by pid in the running list and stops at the first match; if no entry
		// has this pid, the flag stays false and nothing below runs.
		for (RunningAppProcessInfo tmpInfo : applist) {
			if (tmpInfo.pid == pid) {
				if (tmpInfo.processName.equals(context.getPackageName())) {
					foreground = true;
				}
				break;
			}
		}

		// For example, a process named "<package>:push" fails the name check and the broadcast is
		// dropped.
		if (!foreground) {
			return;
		}

		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Bundle b = new Bundle();
			b.putString("type", "register");
			b.putString("arg1",
					bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
			// arg2 is put explicitly as null, so the key is present in the bundle with no value.
			b.putString("arg2", null);
			DeviceIds
					.send(context, "com.quavivik.pushsdk.server.REGISTER_ID", b, false);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			String title = bundle.getString(JPushInterface.EXTRA_TITLE);
			String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);

			LogUtils.info(TAG, bundleToString(bundle));
			LogUtils.info(TAG, msg);
			// A null or empty message body is only logged and never forwarded.
			if (!TextUtils.isEmpty(msg)) {
				DeviceIds
						.send(context, "com.quavivik.pushsdk.server.MESSAGE_RECEIVE",
								new PushMessageParser().buildMessageFromJson(title, msg, extra), false);
			}

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			LogUtils.debug(TAG, "ACTION_NOTIFICATION_RECEIVED");
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			LogUtils.debug(TAG, "ACTION_NOTIFICATION_OPENED");
		} else {
			LogUtils.debug(TAG, "ACTION_OTHER");
		}
	}

	// 打印所有的 intent extra 数据
	private String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
