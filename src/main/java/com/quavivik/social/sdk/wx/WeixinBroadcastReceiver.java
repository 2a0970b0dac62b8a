/*
 * Broadcast receiver that, for any intent it receives, creates a WeChat API object and registers
 * it with the key read from ShareConfig.
 */
package com.quavivik.social.sdk.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import app.core.ShareConfig;

public class WeixinBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		String appKey = ShareConfig.getWeixinKey(context);
		// A null or empty key skips registration.
		if (!TextUtils.isEmpty(appKey)) {
			api.registerApp(appKey);
		}
	}
}
