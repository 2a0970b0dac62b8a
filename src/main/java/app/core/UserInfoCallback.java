/*
 * Callback for the user-info request made during a bridge login. On success it may save the user's
 * id, name and, when present, password as the previous login, then hands the result, platform, tag
 * and credentials to the bridge. On failure it tells the bridge that the login for the tag failed
 * and logs the status code.
 */
package app.core;

import android.text.TextUtils;

import com.quavivik.account.api.model.UserInfoResult;

import java.io.Serializable;

class UserInfoCallback extends AccountCallbackBase
{
	final AccountJsBridge owner;
	final CredentialBean request;
	final String tag;

	UserInfoCallback(AccountJsBridge paramAccountJsBridge, CredentialBean paramCredentialBean, String paramString)
	{
		this.owner = paramAccountJsBridge;
		this.request = paramCredentialBean;
		this.tag = paramString;
	}

	@Override
	public void onSuccessNoHeaders(Serializable paramSerializable, int paramInt)
	{
		onUserInfoLoaded((UserInfoResult)paramSerializable, paramInt);
	}

	@Override
	public void onFailureNoHeaders(Serializable paramSerializable, int paramInt)
	{
		onUserInfoFailed((UserInfoResult)paramSerializable, paramInt);
	}

	public void onUserInfoLoaded(UserInfoResult paramUserInfoResult, int paramInt)
	{
		// Only requests with an empty platform and a non-guest user are remembered. Platform
		// logins and guests skip the save but still reach notifyLoginResult.
		if (TextUtils.isEmpty(request.getPlatform()) && !paramUserInfoResult.getUserInfo().isGuest()) {
			//保存最后一次登录用户的ID和用户名
			UserManager.getInstance().savePreviousUserId(String.valueOf(paramUserInfoResult.getUserInfo().getUserId()));
			UserManager.getInstance().savePreviousUserName(paramUserInfoResult.getUserInfo().getUserName());
			//保存最后登录用户的密码
			if (!TextUtils.isEmpty(request.getPassword()))
				UserManager.getInstance().savePreviousPassword(request.getPassword());
		}
		
		this.owner.notifyLoginResult(paramUserInfoResult, this.request.getPlatform(), this.tag, this.request);
		
	}
	
	public void onUserInfoFailed(UserInfoResult paramUserInfoResult, int paramInt)
	{
		this.owner.handleLoginFailure(this.tag);
		LogUtils.infoCaller("requestUserInfoByAuthCookie fail:" + paramInt);
	}
}
