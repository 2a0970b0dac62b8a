/*
 * Starts third-party social login for one attached Activity. Each public login method records a
 * "login_login" analytics event with its logintype code (loginQq 2, loginWeixin 3, loginSina 4).
 * It adds an "initial_login" event on first app use and then calls doLogin, which hands the
 * platform to AccountController. attach must run before any login call, since doLogin reads the
 * stored context and helper.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

/**
 * 登陆管理器
 */

public class LoginManager implements ProgressListener {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static LoginManager instance;
    private Context context;
    private AccountController helper;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**绑定Activity*/
    public void attach(Context context) {
        this.context = context;
        // The context must be an Activity or the cast throws; each attach replaces the controller.
        this.helper = new AccountController((Activity) context);
    }

    private LoginManager() {}


    /**登陆新浪微博*/
    public void loginSina(AccountJsBridge.SocialLoginListener loginListener) {
        BiTracker.getInstance().createEvent(context, "login_login").addParam("logintype", "4").send();
        if (AppSettings.isFirstUseApp()) {
            BiTracker.getInstance().createEvent(context, "initial_login").addParam("logintype", "4").send();
        }
        doLogin(context, Platform.PLATFORM_SINA.getValue(), this, loginListener);
    }

    /**微信登陆*/
    public void loginWeixin(AccountJsBridge.SocialLoginListener loginListener) {
        BiTracker.getInstance().createEvent(context, "login_login").addParam("logintype", "3").send();
        if (AppSettings.isFirstUseApp()) {
            BiTracker.getInstance().createEvent(context, "initial_login").addParam("logintype", "3").send();
        }
        doLogin(context, Platform.PLATFORM_WEIXIN.getValue(), this, loginListener);
    }

    /**QQ登陆*/
    public void loginQq(AccountJsBridge.SocialLoginListener loginListener) {
        BiTracker.getInstance().createEvent(context, "login_login").addParam("logintype", "2").send();
        if (AppSettings.isFirstUseApp()) {
            BiTracker.getInstance().createEvent(context, "initial_login").addParam("logintype", "2").send();
        }
        doLogin(context, Platform.PLATFORM_QQ.getValue(), this, loginListener);
    }

    /**
     * 调用三方社交登陆
     */
    private void doLogin(Context context, int bind, ProgressListener listener, AccountJsBridge.SocialLoginListener loginListener) {
        // Only the PLATFORM_SINA path needs the checked package installed; without it a toast is
        // shown and nothing is started.
        if (!PackageUtils.isPackageInstalled(context, "com.sina.weibo") && bind == Platform.PLATFORM_SINA.getValue()) {
            ToastHelper.show(context, ResourceIds.StringIds.no_weibo);
            return;
        }

        boolean canBind = helper.loginWithPlatformAndCallback(context, Platform.valueOf(bind), loginListener);
        LogUtils.infoCaller("bind:" + bind + ",canBind:" + canBind);
        // The result listener is set after the login call returns; LoginManager passes itself, and
        // its ProgressListener methods are empty.
        helper.setResultListener(listener);

        if (!canBind) {
            // Only PLATFORM_WEIXIN shows a toast when the controller refuses the platform; the
            // other platforms return without any message.
            if (bind == Platform.PLATFORM_WEIXIN.getValue())
                ToastHelper.show(context, ResourceIds.StringIds.no_webchat);
            return;
        }

    }

    /**获取服务类*/
    public AccountController getHelper() {
        return helper;
    }

    @Override
    public void onStart(int bind) {

    }

    @Override
    public void onProgress(int bind) {

    }

    @Override
    public void onSuccess(int bind) {

    }

    @Override
    public void onFailure(int bind) {

    }
}
