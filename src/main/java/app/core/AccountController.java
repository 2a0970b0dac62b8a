/*
 * Starts QQ, WeChat or Weibo login and binds or unbinds a third-party account for the signed-in
 * user. Every login reports to one shared ThirdPartyLoginCallback, which reads shareCallback and
 * activity from this object to choose between binding and handing the result to the H5 listener.
 * bindAccount and unbindPlatform send requests with the user's token and pass the outcome to
 * BindCallback or UnbindCallback.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * 第三方登录与帐号绑定
 */
public class AccountController {
    /**
     * 新浪授权类
     */
    private WeiboLoginPlatform sinaLogin;
    /**
     * 回调接口
     */
    private LoginCallback loginCallback = new ThirdPartyLoginCallback(this);

    /**
     * 用于与H5交互
     */
    AccountJsBridge.SocialLoginListener shareCallback;
    ProgressListener resultListener;

    Activity activity;

    /**
     * The loginCallback field initializer has already run here, so the Weibo platform gets the
     * shared callback and getSsoHandler works before any login call.
     */
    public AccountController(Activity activity) {
        this.activity = activity;
        sinaLogin = new WeiboLoginPlatform(activity, loginCallback);
    }

    /**
     * Returns what the platform's login() returns, or true for any other platform without starting
     * a login. shareCallback is left as it is, so a listener set by an earlier
     * loginWithPlatformAndCallback call still receives this result.
     */
    public boolean loginWithPlatform(Context context, Platform platform) {
        switch (platform) {
            case PLATFORM_QQ:
                QqLogin qqLogin = new QqLogin(context, loginCallback);
                return qqLogin.login();

            case PLATFORM_WEIXIN:
                final WeChatLogin weChatLogin = new WeChatLogin(context, loginCallback);
                return weChatLogin.login();

            case PLATFORM_SINA:
                // Replacing the Weibo platform makes getSsoHandler return the handler of this
                // latest attempt.
                sinaLogin = new WeiboLoginPlatform(context, loginCallback);
                return sinaLogin.login();

            default:
                return true;
        }

    }


    /**
     * 第三方登录，并通过传入的回调返回登录结果
     */
    public boolean loginWithPlatformAndCallback(Context context, Platform platform, AccountJsBridge.SocialLoginListener socialLoginListener) {
        // Stored before the login starts and kept until the next call, because
        // ThirdPartyLoginCallback reads it when the result arrives.
        shareCallback = socialLoginListener;
        switch (platform) {
            case PLATFORM_QQ:
                QqLogin qqLogin = new QqLogin(context, loginCallback);
                return qqLogin.login();

            case PLATFORM_WEIXIN:
                final WeChatLogin weChatLogin = new WeChatLogin(context, loginCallback);
                return weChatLogin.login();

            case PLATFORM_SINA:
                sinaLogin = new WeiboLoginPlatform(context, loginCallback);
                return sinaLogin.login();

            default:
                return true;
        }

    }

    public void unbindPlatform(final Context context, final int platformId) {
        ThirdPartyApi.unbind(platformId, UserManager.getInstance().getAccessToken(),
                new UnbindCallback(this, activity, platformId));
    }

    /**
     * 绑定第三方账号
     */
    void bindAccount(final AccountInfo info) {
        // The event is created before the request and passed to BindCallback with the account
        // info; the type param names the platform.
        BiTracker tracker = BiTracker.getInstance().createEvent(activity, "account_thirdparty_bind");
        switch (Platform.valueOf(info.platformValue)) {
            case PLATFORM_QQ:
                tracker.addParam("type", "qq");
                break;
            case PLATFORM_SINA:
                tracker.addParam("type", "weibo");
                break;
            case PLATFORM_WEIXIN:
                tracker.addParam("type", "wexin");
                break;
            default:
                break;
        }
        ThirdPartyApi.bind(info.platformValue, info.openID,
                info.accessToken, UserManager.getInstance().getAccessToken(), new BindCallback(this,activity, info,tracker));
    }

    public void setResultListener(ProgressListener resultListener) {
        this.resultListener = resultListener;
    }

    public LoginCallback getLoginCallback() {
        return loginCallback;
    }

    /**
     * 获取新浪ssohandler
     */
    public SsoHandler getSsoHandler() {
        return sinaLogin.getSsoHandler();
    }
}
