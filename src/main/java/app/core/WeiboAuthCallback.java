/*
 * Turns the Weibo SDK's authorization results into calls on the owning platform's login callback.
 * A valid token becomes an AccountInfo; an invalid one shows a toast.
 */
package app.core;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.concurrent.TimeUnit;

class WeiboAuthCallback implements WeiboAuthListener {
    final WeiboLoginPlatform owner;

    WeiboAuthCallback(WeiboLoginPlatform owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Bundle bundle) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
        if (accessToken.isSessionValid()) {
            String userId = accessToken.getUid();
            String accessTokenStr = accessToken.getToken();

            // The expiry time minus the current time gives the milliseconds left; for example,
            // 7,200,500 ms left becomes 7200 seconds, truncated.
            long outSecond = accessToken.getExpiresTime() - System.currentTimeMillis();
            String expiresIn = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(outSecond));

            AccountInfo accountInfo = new AccountInfo();
            accountInfo.openID = userId;
            accountInfo.accessToken = accessTokenStr;
            accountInfo.expiresIn = expiresIn;
            accountInfo.platformValue = owner.platform.getValue();

            if (owner.callback != null) {
                owner.callback.onSuccess(accountInfo);
            }
        } else {
            // An invalid session appends the bundle's code value to the authorization error text,
            // and the login callback is not called.
            String code = bundle.getString("code");
            ToastHelper.show(owner.context, owner.context.getString(
                    StringResources.StringIds.authorize_wrong) + code);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        owner.callback.onFailure(e.toString());
    }

    @Override
    public void onCancel() {
        owner.callback.onCancel();
    }
}
