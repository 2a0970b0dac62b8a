// Stand-in for the QQ Connect SDK (com.tencent.tauth), which is not served: only the members this
// project calls. Share and login requests go to the QQ app (package com.tencent.mobileqq) when it
// is installed; without it the listener hears what the SDK reports when QQ is missing.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request starts the QQ app for a result (request codes below) with the parameters as
 * extras. QQ answers a login with result code 10101, which the app's activities hand to
 * handleLoginData; share answers come back through onActivityResult. A cancelled result is
 * onCancel, an extra "key_error_code" other than 0 is onError, otherwise the JSON text in
 * "key_response" is onComplete.
 */
public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final int REQUEST_LOGIN = 10100;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;
    private final SparseArray<IUiListener> listeners = new SparseArray<IUiListener>();

    private Tencent(String appId, Context context) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        Bundle params = new Bundle();
        params.putString("scope", scope);
        if (!start(activity, "login", params, REQUEST_LOGIN, listener)) {
            // Without QQ the SDK falls back to its web login, which the user can only leave.
            listener.onCancel();
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (!start(activity, "shareToQQ", params, REQUEST_QQ_SHARE, listener)) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
        }
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        if (!start(activity, "shareToQzone", params, REQUEST_QZONE_SHARE, listener)) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        IUiListener listener = listeners.get(requestCode);
        if (listener == null) {
            return false;
        }
        listeners.remove(requestCode);
        deliver(resultCode, data, listener);
        return true;
    }

    public void handleLoginData(Intent data, IUiListener listener) {
        listeners.remove(REQUEST_LOGIN);
        deliver(data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data, listener);
    }

    private boolean start(Activity activity, String action, Bundle params, int requestCode,
            IUiListener listener) {
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        listeners.put(requestCode, listener);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(QQ_PACKAGE);
        intent.putExtra("appid", appId);
        intent.putExtra("action", action);
        intent.putExtras(params);
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    private static void deliver(int resultCode, Intent data, IUiListener listener) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return;
        }
        int code = data.getIntExtra("key_error_code", 0);
        if (code != 0) {
            listener.onError(new UiError(code, data.getStringExtra("key_error_msg"),
                    data.getStringExtra("key_error_detail")));
            return;
        }
        try {
            String response = data.getStringExtra("key_response");
            listener.onComplete(new JSONObject(response == null ? "{}" : response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response", e.getMessage()));
        }
    }
}
