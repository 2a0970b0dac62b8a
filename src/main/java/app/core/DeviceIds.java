package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quavivik.pushsdk.model.QuavivikPushMessage;
import com.quavivik.pushsdk.service.PushSdkService;

import java.util.Map;

/**
 * Hands what the push SDK receivers get to PushSdkService, and gives the device values that the
 * report config reads.
 */
public final class DeviceIds {

	private DeviceIds() {
	}

	public static void send(Context context, String action, Bundle extras, boolean isMi) {
		Intent intent = newIntent(context, action, isMi);
		if (extras != null) {
			intent.putExtras(extras);
		}
		context.startService(intent);
	}

	public static void send(Context context, String action, QuavivikPushMessage message, boolean isMi) {
		context.startService(newIntent(context, action, isMi).putExtra("extra", message));
	}

	public static void send(Context context, String action, Map<String, String> extras, boolean isMi) {
		Intent intent = newIntent(context, action, isMi);
		if (extras != null) {
			for (Map.Entry<String, String> entry : extras.entrySet()) {
				intent.putExtra(entry.getKey(), entry.getValue());
			}
		}
		context.startService(intent);
	}

	private static Intent newIntent(Context context, String action, boolean isMi) {
		return new Intent(context, PushSdkService.class).setAction(action).putExtra("isMi", isMi);
	}

	public static String getImsi(Context context) {
		return DeviceInfo.getSubscriberId(context);
	}

	public static String getAppKey(Context context) {
		return DeviceInfo.getMetaAppKey(context);
	}

	public static String getNetworkType(Context context) {
		return DeviceInfo.getNetworkName(context);
	}

	public static String getMacAddress(Context context) {
		return DeviceInfo.getWifiMacAddress(context);
	}

	public static String getAndroidId(Context context) {
		return DeviceInfo.getAndroidId(context);
	}
}
