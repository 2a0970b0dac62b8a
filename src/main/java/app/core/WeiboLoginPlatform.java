/*
 * Sets up Weibo single sign-on for the login platform and starts authorization, with the results
 * delivered to a WeiboAuthCallback.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class WeiboLoginPlatform extends OAuthPlatform {
    private AuthInfo authInfo;
    private SsoHandler ssoHandler;
    private WeiboAuthListener authListener = new WeiboAuthCallback(this);

    public WeiboLoginPlatform(Context context, LoginCallback callback) {
        super(context, Platform.PLATFORM_SINA, callback);

        authInfo = new AuthInfo(this.context, ShareConfig.getWeiboKey(context),
                ShareConfig.getWeiboUrl(context), ShareConfig.getWeiboScope(context));

        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        ssoHandler = new SsoHandler((Activity) this.context, authInfo);
    }

    public SsoHandler getSsoHandler() {
        return ssoHandler;
    }

    public boolean login() {
        ssoHandler.authorize(authListener);

        // Returns true as soon as authorization starts; the outcome arrives later through the
        // callback.
        return true;
    }
}
