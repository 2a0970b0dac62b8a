/*
 * Logs in through the WeChat SDK. The constructor registers a WxAuthCallback as the static auth
 * handler on BaseWXEntryActivity, so the newest instance receives results; login sends an auth
 * request with the configured scope and returns whether sendReq accepted it.
 */
package app.core;

import android.content.Context;

import com.quavivik.social.sdk.wx.BaseWXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WeChatLogin extends OAuthPlatform {
    private BaseWXEntryActivity.SendAuthHandler authHandler =  new WxAuthCallback(this);
    public WeChatLogin(Context ctx, LoginCallback callback) {
        super(ctx, Platform.PLATFORM_WEIXIN, callback);
        BaseWXEntryActivity.setSendAuthHandler(this.authHandler);
    }

    public boolean login() {
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = ShareConfig.getWeixinScope(context);
        return ShareConfig.getWxApi(context).sendReq(req);
    }


}
