/*
 * Token-refresh callback for the start-up login flow. On success it copies the new access token,
 * refresh token and expiry into the current user info, saves it through the user manager, and then
 * sends empty message 1 to the activity's handler. On failure it only shows the activity's
 * progress view. Both network hooks cast the payload to RefreshTokenResult.
 */
package app.core;

import com.quavivik.account.api.model.RefreshTokenResult;
import com.quavivik.account.api.model.UserInfo;
import com.quavivik.box.ui.StartUpActivity;

import java.io.Serializable;

class TokenRefreshCallback extends AccountCallbackBase
{
	final StartUpLoginCallback owner;

	TokenRefreshCallback(StartUpLoginCallback paramRefreshTokenCallback)
	{
		this.owner = paramRefreshTokenCallback;
	}

	@Override
	public void onSuccessNoHeaders(Serializable paramSerializable, int paramInt)
	{
		saveRefreshedToken((RefreshTokenResult)paramSerializable, paramInt);
	}

	@Override
	public void onFailureNoHeaders(Serializable paramSerializable, int paramInt)
	{
		onTokenRefreshFailed((RefreshTokenResult)paramSerializable, paramInt);
	}

	public void saveRefreshedToken(RefreshTokenResult paramRefreshTokenResult, int paramInt)
	{
		String access_token=paramRefreshTokenResult.getAccessToken();
		String refresh_token=paramRefreshTokenResult.getRefreshToken();
		long expireIn=paramRefreshTokenResult.getExpireIn();
		// All three fields are set on the fetched user info and saved in one updateUserInfo call,
		// before the handler is notified.
		UserInfo localUserInfo = StartUpActivity.getUserManager(this.owner.activity).getUserInfo();
		localUserInfo.setAccessToken(access_token);
		localUserInfo.setRefreshToken(refresh_token);
		localUserInfo.setExpireIn(expireIn);
		StartUpActivity.getUserManager(this.owner.activity).updateUserInfo(localUserInfo);
		this.owner.activity.handler.sendEmptyMessage(1);
	}

	public void onTokenRefreshFailed(RefreshTokenResult paramRefreshTokenResult, int paramInt)
	{
		// The value 0 is View.VISIBLE.
		StartUpActivity.getProgressView(this.owner.activity).setVisibility(0);
	}
}
