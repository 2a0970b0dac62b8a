package com.quavivik.pushsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's receiver for what PushSdkService passes on (the com.quavivik.pushsdk.receive.*
 * actions).
 */
public abstract class PushSdkReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		onSdkReceive(context, intent);
	}

	public abstract void onSdkReceive(Context context, Intent intent);
}
