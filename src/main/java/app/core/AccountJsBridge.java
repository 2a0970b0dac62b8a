/*
 * Exposes account operations to WebView JavaScript through one lazily created instance. Each
 * @JavascriptInterface method builds a status/message/data JSON with JsResponseBuilder and passes
 * it to sendResponse under the callback name the page supplied. setContext must run before the
 * bridge methods, because it attaches LoginManager and the methods read strings and installed
 * packages from that context. Social login dispatches by platform name to LoginManager with a
 * LoginCallbackImpl, and sendSocialResult turns the AccountInfo it reports into the reply. Cookie
 * login looks up the user through ThirdPartyApi, and notifyLoginResult moves the outcome onto the
 * main thread; the pass domain and base URL follow the environment set in LoginConfig.
 */
package app.core;

import app.core.StringResources.StringIds;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.quavivik.account.api.model.ThirdPartInfo;
import com.quavivik.account.api.model.UserInfo;
import com.quavivik.account.api.model.UserInfoResult;

import java.util.HashMap;
import java.util.Map;

public class AccountJsBridge extends JsBridge {

    /**
     * volatile is needed for the double-checked locking below, so that a thread skipping the lock
     * never sees a partly constructed instance.
     */
    private static volatile AccountJsBridge instance2 = null;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static AccountJsBridge getInstance2() {
        if (instance2 == null) {
            synchronized (AccountJsBridge.class) {
                if (instance2 == null) {
                    instance2 = new AccountJsBridge();
                }
            }
        }
        return instance2;
    }

    /**
     * Private, so getInstance2 is the only way to obtain the bridge.
     */
    private AccountJsBridge() {}

    /**
     * Assigned only in setContext, so account_getSocialInfo relies on setContext having been
     * called first.
     */
    private LoginManager socialManager = null;
    /**
     * When set, navigator_closeWindow hands the close to this handler instead of the superclass.
     */
    private CloseHandler closeHandler;

    public void setCloseHandler(CloseHandler closeHandler) {
        this.closeHandler = closeHandler;
    }


    /**
     * Also attaches the shared LoginManager to the same context, so social login uses whatever
     * context was set last.
     */
    @Override
    public void setContext(Context context2) {
        super.setContext(context2);
        socialManager = LoginManager.getInstance();
        socialManager.attach(context2);
    }

    /**
     * account_getEnvironment(data, callback) -> {, “status”: 0, “message”: “Request success”, “data”: {
     * “source”: “”,
     * “api_sld”: “”//api second level domain
     * }
     * }
     */
    @JavascriptInterface
    public void account_getEnvironment(String data, String callback) {
        String disabledPlatform = getDisabledPlatforms();
        // The second argument of each getBoolean2 call is the default used when the preference is
        // absent; for example, trial login is on unless it has been stored as false.
        boolean is_support_trial = PrefsHelper.getBoolean2("is_support_trial", true);
        boolean is_support_save_password = PrefsHelper
                .getBoolean2("is_support_save_password", false);
        boolean is_skip_interest = PrefsHelper.getBoolean2("is_skip_interest", false);
        boolean support_close_button = PrefsHelper.getBoolean2("is_support_close_button", false);
        boolean is_mail_register_disabled = PrefsHelper.getBoolean2("is_mail_register_disabled", true);

        Map<String, Object> userObj = new HashMap<>();
        userObj.put("uid", UserManager.getInstance().getPreviousUserId());
        userObj.put("username", UserManager.getInstance().getPreviousUserName());
        // When password saving is off, the previous password is replaced by an empty string.
        userObj.put("password",
                is_support_save_password ? UserManager.getInstance().getPreviousPassword() : "");


        String json = JsResponseBuilder.getInstance().setStatus(0).setMessage(context.getString(StringIds.request_success))
                .putData("disabled_platform", disabledPlatform)
                .putData("source", LoginConfig.getInstance().getSourceTag())
                .putData("api_sld", getPassBaseUrl())
                .putData("skip_interest", is_skip_interest)
                .putData("support_trial", is_support_trial)
                .putData("hide_closebtn", support_close_button)
                .putData("support_savepwd", is_support_save_password)
                .putData("previous_user_info", userObj)
                .putData("mail_register_disabled", is_mail_register_disabled)
                .toJson2();
        sendResponse(callback, json);
        // the response carries the saved password when saving is enabled
        if (!is_support_save_password) {
            LogUtils.infoCaller(json);
        }
    }

    @NonNull
    private String getDisabledPlatforms() {
        String disabledPlatform = "";
        boolean isWeixinInstalled = PackageUtils.isPackageInstalled(context, "com.tencent.mm");
        boolean isWeiboInstalled = PackageUtils.isPackageInstalled(context, "com.sina.weibo");
        if (!isWeixinInstalled && !isWeiboInstalled) {
            disabledPlatform = "wechat,weibo";
        } else if (!isWeiboInstalled) {
            disabledPlatform = "weibo";
        } else if (!isWeixinInstalled) {
            disabledPlatform = "wechat";
        }
        return disabledPlatform;
    }

    /**
     * account_trialLogin(data, callback)
     * 试用账号登录，在主线程中执行
     *
     * @param data
     * @param callback
     */

    @JavascriptInterface
    public void account_trialLogin(String data, final String callback) {
        // JavascriptInterface calls arrive off the UI thread, so the trial login task is posted to
        // the main looper.
        new Handler(Looper.getMainLooper()).post(new TrialLoginTask(this, callback));
    }

    /**
     * Holds the pass-domain cookie captured in account_getSocialInfo; if the manager has no
     * cookies, the previous value is kept.
     */
    String cookie;

    /**
     * account_getSocialInfo(data, callback) -> {data.platform: "wechat"/"weibo"/"qq"},
     * 获取第三方登录信息
     */
    @JavascriptInterface
    public void account_getSocialInfo(String data, final String callback) {

        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager.hasCookies()) {
            cookie = cookieManager.getCookie(getPassDomain());
        }

        LogUtils.infoCaller(data);
        Gson gson = new Gson();
        SocialInfoParam param = gson.fromJson(data, SocialInfoParam.class);
        String platform = param.getPlatform();

        LoginCallbackImpl loginCallback = new LoginCallbackImpl(this, callback);

        // An unrecognised platform only shows a toast naming it, and no response is sent to the
        // callback.
        if (TextUtils.equals(platform, "qq")) {
            socialManager.loginQq(loginCallback);
        } else if (TextUtils.equals(platform, "wechat")) {
            socialManager.loginWeixin(loginCallback);
        } else if (TextUtils.equals(platform, "weibo")) {
            socialManager.loginSina(loginCallback);
        } else {
            ToastHelper.show(context, context.getResources().getString(StringIds.no_platform, platform));
        }
    }

    /**
     * Converts the numeric platformValue into both the platform name and the app ID for the reply.
     */
    void sendSocialResult(final AccountInfo accountInfo, String callback) {
        String json = JsResponseBuilder.getInstance().setStatus(0).setMessage("success")
                .putData("platform", ThirdPartInfo.getPlatformName(accountInfo.platformValue))
                .putData("open_id", accountInfo.openID)
                .putData("access_token", accountInfo.accessToken)
                .putData("refresh_token", accountInfo.refreshToken)
                .putData("expire_in", accountInfo.expiresIn)
                .putData("app_id", ThirdPartInfo.getAppID(context, accountInfo.platformValue))
                .putData("source", LoginConfig.getInstance().getSourceTag())
                .toJson2();
        sendResponse(callback, json);
    }

    @JavascriptInterface
    public void account_loginSuccess(String data, final String callback) {


        Gson gson = new Gson();
        final CredentialBean ch = gson.fromJson(data, CredentialBean.class);

        // UserInfoCallback is bound to this bridge, the parsed credentials and the callback name,
        // so the asynchronous result can be routed back.
        ThirdPartyApi.getUserInfoByCookie(ch.getCookie(), new UserInfoCallback(this, ch, callback));
    }


    final void notifyLoginResult(UserInfoResult userInfoResult, String js, String callback, CredentialBean ch) {
        // Posts a LoginResultTask so that the result is handled on the main thread.
        new Handler(Looper.getMainLooper()).post(new LoginResultTask(this, userInfoResult, js, callback, ch));
    }


    final void handleLoginFailure(String callback) {
        // Replies with status -1 and the request-failed string.
        sendResponse(callback, JsResponseBuilder.getInstance().setStatus(-1)
                .setMessage(context.getString(StringIds.request_fail))
                .toJson2());
    }

    private void fetchUserInfo(final String callback) {
        // Without an AccountService this replies with status -1 at once; otherwise refreshUser
        // receives a StringBoundCallback tied to this callback name.
        if (accountService == null) {
            sendResponse(callback, JsResponseBuilder.getInstance().setStatus(-1)
                    .setMessage(context.getString(StringIds.get_user_info_sucess))
                    .toJson2());
        } else {
            accountService.refreshUser(new StringBoundCallback(this, callback));
        }
    }

    void onLoginSuccess(UserInfo userInfo, String callback, CredentialBean credentialBean) {
        // Success is reported to JavaScript before UserManager records the login.
        sendResponse(callback, JsResponseBuilder.getInstance().setStatus(0)
                .setMessage(context.getString(StringIds.login_success))
                .toJson2());

        String platform = credentialBean.getPlatform();

        // An empty platform means an account login; otherwise the name is mapped to its numeric
        // value through ThirdPartInfo.getValue.
        if (TextUtils.isEmpty(platform)) {
            UserManager.getInstance().loginWithAccount(context, userInfo);
        } else {
            UserManager.getInstance().loginWithPlatform(context, userInfo, ThirdPartInfo.getValue(platform));
        }

    }


    /**
     * Optional and package-visible; fetchUserInfo checks it for null before use.
     */
    AccountService accountService;

    /**
     * account_info(data, callback) -> {access_token: (String)accesstoken, user_id: (long)userId, is_trial: (boolean)isTrial}, 获取用户信息
     */
    @JavascriptInterface
    public void account_info(String data, String callback) {
        String access_token = UserManager.getInstance().getUserInfo().getAccessToken();
        long userId = UserManager.getInstance().getUserId();

        sendResponse(callback, JsResponseBuilder.getInstance().setStatus(0).setMessage("success")
                .putData("access_token", TextUtils.isEmpty(access_token) ? "" : access_token)
                .putData("user_id", userId == 0 ? "" : userId)
                .putData("is_trial", UserManager.getInstance().getUserInfo().isGuest())
                .toJson2());
    }

    @JavascriptInterface
    public void account_clearHistory() {
        // Every overload funnels into the three-argument form, which ignores its arguments and
        // only clears the stored previous user.
        account_clearHistory(null);
    }

    @JavascriptInterface
    public void account_clearHistory(String data) {
        account_clearHistory(null, data);
    }

    @JavascriptInterface
    public void account_clearHistory(String data, String callback) {
        UserManager.getInstance().clearPreviousUser();
    }


    @Override
    @JavascriptInterface
    public void navigator_closeWindow() {
        if (closeHandler != null) {
            // The handler receives an empty anonymous Action.
            closeHandler.onAction(new Action() {
            });
        } else {
            super.navigator_closeWindow();
        }
    }


    final void syncCookies(String cookie) {
        // A null or empty cookie is ignored.
        if (!TextUtils.isEmpty(cookie)) {
            // CookieSyncManager.getInstance throws unless createInstance has been called, so
            // createInstance has to come first.
            CookieSyncManager.createInstance(context);
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setCookie(getPassDomain(), cookie);
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Beta and alpha have their own domains, and every other Environment2 value falls through to
     * the default.
     */
    private static String getPassDomain() {
        Environment2 environment = LoginConfig.getInstance().getEnvironment();
        switch (environment) {
            case ENV_BETA:
                return "yz.pass.passport.example";
            case ENV_ALPHA:
                return "qapass.passport.example";
            default:
                return "pass.passport.example";
        }
    }

    /**
     * Follows the same environment choice as getPassDomain; account_getEnvironment sends the
     * result as api_sld.
     */
    private static String getPassBaseUrl() {
        Environment2 environment = LoginConfig.getInstance().getEnvironment();
        switch (environment) {
            case ENV_BETA:
                return "http://yz.pass";
            case ENV_ALPHA:
                return "http://qapass";
            default:
                return "http://pass";
        }
    }

    public interface SocialLoginListener {
        void onSuccess(final AccountInfo accountInfo);

        void onError(final String s);

        void onCancel();
    }

    /**
     * 可选的用户信息服务，未设置时获取用户信息直接返回失败
     */
    public interface AccountService {

        /**
         * Callback declares no methods, so the implementation decides how the result is delivered.
         */
        void refreshUser(AccountJsBridge.Callback callback);

        void saveUserInfo(UserInfo userInfo, int platform, AccountJsBridge.Callback callback);
    }


    /**
     * Declares no methods.
     */
    public interface Callback {

    }

    public interface CloseHandler {
        void onAction(Action action);
    }

    /**
     * Declares no methods; navigator_closeWindow passes an empty instance.
     */
    public interface Action {

    }
}
