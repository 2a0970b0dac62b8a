package com.quavivik.account.social;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import app.core.LoginCallback;
import app.core.Platform;
import app.core.PrefsHelper;
import app.core.ResourceIds;
import app.core.AccountInfo;
import app.core.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginListener implements IUiListener {
	private Context context;
	private LoginCallback listener;
	public QQLoginListener(Context context, LoginCallback listener) {
		this.context = context;
		this.listener = listener;
	}
	@Override
	public final void onComplete(Object response) {
		JSONObject jo = (JSONObject) response;
		try {
			// Each getString throws JSONException if its key is missing. All three values are read
			// before anything is saved, so a bad response never writes partial prefs. It shows the
			// retry toast and goes to the listener's onFailure.
			String openId = jo.getString("openid");
			String accessToken = jo.getString("access_token");
			String expire = jo.getString("expires_in");

			AccountInfo loginInfo = new AccountInfo();
			loginInfo.openID = openId;
			loginInfo.accessToken = accessToken;
			loginInfo.expiresIn = expire;
			loginInfo.platformValue = Platform.PLATFORM_QQ.getValue();

			// The values are saved before onSuccess, so the listener can already read them from
			// prefs.
			PrefsHelper.putString2("pref_key_qq_open_id", openId);
			PrefsHelper.putString2("pref_key_qq_token", accessToken);
			PrefsHelper.putString2("pref_key_qq_expire", expire);

			if (listener != null) {
				listener.onSuccess(loginInfo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			ToastHelper.showToast(context, ResourceIds.StringIds.error_tryagain);
			if (listener != null) {
				listener.onFailure(e.getMessage());
			}
		}
	}
	@Override
	public void onError(UiError e) {
		if (listener != null) {
			listener.onFailure(e.errorMessage);
		}
	}
	@Override
	public void onCancel() {
		if (listener != null) {
			listener.onCancel();
		}
	}
}
