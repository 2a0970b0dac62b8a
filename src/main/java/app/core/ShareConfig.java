/*
 * Loads the app's QQ, Weixin and Weibo sharing settings through ConfigReader by key and caches
 * each one in a static field, then builds one shared Weixin client and one Tencent client from
 * those keys. Each getter reads its key only while its cached copy is null or empty. The SDK
 * clients are created on first request from the application context and reused after that.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class ShareConfig {

    private static String qqKey;
    private static String qqScope;

    private static String weixinKey;
    private static String weixinSecret;
    private static String weixinScope;

    private static String weiboKey;
    private static String weiboUrl;
    private static String weiboScope;

    public static String getQqKey(Context context) {
        // TextUtils.isEmpty treats null and "" alike, so a key that reads back empty is not kept
        // and is read again on the next call.
        if (TextUtils.isEmpty(qqKey)) {
            qqKey = ConfigReader.getValue(context, "QQ_KEY");
        }
        return qqKey;
    }

    public static String getQqScope(Context context) {
        if (TextUtils.isEmpty(qqScope)) {
            qqScope = ConfigReader.getValue(context, "QQ_SCOPE");
        }
        return qqScope;
    }

    public static String getWeiboKey(Context context) {
        if (TextUtils.isEmpty(weiboKey)) {
            weiboKey = ConfigReader.getValue(context, "WEIBO_KEY");
        }
        return weiboKey;
    }

    public static String getWeiboScope(Context context) {
        if (TextUtils.isEmpty(weiboScope)) {
            weiboScope = ConfigReader.getValue(context, "WEIBO_SCOPE");
        }
        return weiboScope;
    }

    public static String getWeiboUrl(Context context) {
        if (TextUtils.isEmpty(weiboUrl)) {
            weiboUrl = ConfigReader.getValue(context, "WEIBO_URL");
        }
        return weiboUrl;
    }

    public static String getWeixinKey(Context context) {
        if (TextUtils.isEmpty(weixinKey)) {
            weixinKey = ConfigReader.getValue(context, "WEIXIN_KEY");
        }
        return weixinKey;
    }

    public static String getWeixinSecret(Context context) {
        if (TextUtils.isEmpty(weixinSecret)) {
            weixinSecret = ConfigReader.getValue(context, "WEIXIN_SECRET");
        }
        return weixinSecret;
    }

    public static String getWeixinScope(Context context) {
        if (TextUtils.isEmpty(weixinScope)) {
            weixinScope = ConfigReader.getValue(context, "WEIXIN_SCOPE");
        }
        return weixinScope;
    }


    private static IWXAPI wxApi;

    public static IWXAPI getWxApi(Context context) {
        if (wxApi == null) {
            // The application context is used so the long-lived static client does not keep the
            // caller's context alive.
            wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), getWeixinKey(context), true);
            // Registration runs once, only when the client is first built.
            wxApi.registerApp(getWeixinKey(context));
        }
        return wxApi;
    }

    public static boolean isWeixinAvailable(Context context) {
        // Both checks must pass: the app must be installed and must report API support. getWxApi
        // builds and registers the client on first use.
        return getWxApi(context).isWXAppInstalled() &&
                getWxApi(context).isWXAppSupportAPI();
    }

    private static Tencent tencent;

    public static Tencent getTencent(Context context) {
        if (tencent == null) {
            // Built once with the QQ key, so later calls return this instance whatever context
            // they pass.
            tencent = Tencent.createInstance(getQqKey(context), context.getApplicationContext());
        }
        return tencent;
    }
}
