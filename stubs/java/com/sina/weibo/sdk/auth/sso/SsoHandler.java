// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: only the members this project
// calls. Requests go to the Weibo app (package com.sina.weibo) when it is installed; without it the
// calls answer as the SDK does when Weibo is missing.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;

/**
 * authorize starts the Weibo app for a result (REQUEST_CODE); the activity hands the result to
 * authorizeCallBack. Without the app the SDK falls back to its web login, which the user can only
 * leave here: the listener hears onCancel.
 */
public class SsoHandler {
    public static final int REQUEST_CODE = 32973;

    private final Activity activity;
    private final AuthInfo authInfo;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        if (!Utility.isWeiboInstalled(activity)) {
            listener.onCancel();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(Utility.WEIBO_PACKAGE);
        intent.putExtra("appKey", authInfo.getAppKey());
        intent.putExtra("redirectUri", authInfo.getRedirectUrl());
        intent.putExtra("scope", authInfo.getScope());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        WeiboAuthListener l = listener;
        listener = null;
        if (resultCode != Activity.RESULT_OK || data == null) {
            l.onCancel();
        } else if (data.getStringExtra("error") != null) {
            l.onWeiboException(new WeiboException(data.getStringExtra("error")));
        } else {
            l.onComplete(data.getExtras());
        }
    }
}
