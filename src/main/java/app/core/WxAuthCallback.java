package app.core;

import android.content.Context;

import com.quavivik.social.sdk.wx.BaseWXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Receives WeChat authorization results for the owning login.
 */
class WxAuthCallback
        implements BaseWXEntryActivity.SendAuthHandler
{
    final WeChatLogin owner;

    WxAuthCallback(WeChatLogin weChatLogin)
    {
        owner = weChatLogin;
    }

    @Override
    public void onResponse(Context context, SendAuth.Resp resp)
    {
        // Exchanges the one-time auth code for an access token at WeChat's OAuth2 endpoint. The
        // code is appended unencoded, and the reply goes to WeChatAuthHandler.
        String code = resp.code;
        StringBuilder stringbuilder = new StringBuilder("https://api.weixin.qq.com/sns/oauth2/access_token");
        stringbuilder.append("?appid=")
                .append(ShareConfig.getWeixinKey(context))
                .append("&secret=")
                .append(ShareConfig.getWeixinSecret(context))
                .append("&code=")
                .append(code)
                .append("&grant_type=authorization_code");
        ClientFactory.getInstance().get(stringbuilder.toString(), new WeChatAuthHandler(this));
    }

    @Override
    public void onRequest(Context context, SendAuth.Req req)
    {
    }
}
