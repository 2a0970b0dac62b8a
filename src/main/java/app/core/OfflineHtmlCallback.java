/*
 * Handles the offline-login page request for OnlineLoginActivity. On success it stores the
 * response's online URL in the activity and loads it in the activity's WebView with the activity's
 * extra headers. If that URL is null or empty, it shows a toast and loads a fixed default address
 * instead. On failure it only logs the response's code and message. Both callbacks cast the
 * response to VersionInfo2.
 */
package app.core;

import android.text.TextUtils;

import com.quavivik.account.app.OnlineLoginActivity;

import java.io.Serializable;

public class OfflineHtmlCallback extends SerializableResponseHandler {
    final OnlineLoginActivity activity;

    public OfflineHtmlCallback(OnlineLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Serializable response, int requestCode) {
        logOfflineHtmlFailure((VersionInfo2) response, requestCode);
    }

    @Override
    public void onSuccess(Serializable response, int requestCode) {
        loadOfflineHtml((VersionInfo2) response, requestCode);
    }

    public void loadOfflineHtml(VersionInfo2 versionInfo, int requestCode) {
        LogUtils.infoCaller("request offline html success");
        // A response with no data stores a null URL, which takes the fallback branch below.
        OnlineLoginActivity.setLoadedUrl(activity, versionInfo.getData() == null ? null : versionInfo.getData().getOnLineUrl());
        if (!TextUtils.isEmpty(OnlineLoginActivity.getLoadedUrl(activity))) {
            OnlineLoginActivity.getWebView(activity).loadUrl(OnlineLoginActivity.getLoadedUrl(activity), OnlineLoginActivity.getExtraHeaders(activity));
        } else {
            ToastHelper.show(activity, "没有线上地址,使用默认地址：https://qa.res.cdn.example/co/pass/0.3.1-4app/login.html");
            OnlineLoginActivity.getWebView(activity).loadUrl("https://qa.res.cdn.example/co/pass/0.3.1-4app/login.html", OnlineLoginActivity.getExtraHeaders(activity));
        }
    }

    public void logOfflineHtmlFailure(VersionInfo2 extra, int requestCode) {
        LogUtils.infoCaller("request offline html fail ,code:" + extra.getCode() + ",message:" + extra.getMessage());
    }
}
