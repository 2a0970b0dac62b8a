package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells HJSdk to read its environment again when the environment setting changes.
 */
class EnvChangeReceiver extends BroadcastReceiver {
    private final HJSdk sdk;

    EnvChangeReceiver(HJSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        sdk.refreshEnvironment();
    }
}
