/*
 * Keeps the current user in memory as a process-wide singleton, persisted as JSON in preferences
 * under "userinfo" and reloaded when the instance is first built. Login calls go through saveLogin
 * and setUserInfo. These record the login type, swap in the new user, tag BiSession, notify
 * AccountListeners and persist. Logout resets to UserInfo.NULL and undoes each of those steps.
 * updateUserInfo merges fields only for the same user ID. Other preference keys remember the
 * previous user's name, ID and encrypted password, plus trial and interest flags.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.quavivik.account.api.model.UserInfo;
import com.quavivik.account.api.model.UserInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理用户信息，增删改查 增加 账号增加监听
 *
 */
public class UserManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile UserManager instance = null;
    private        UserInfo    userInfo;
    private        List<AccountListener>  listeners;
    private        LogoutListener logoutListener;


    private UserManager() {
        // Starts as UserInfo.NULL rather than null, and the shown code never assigns null, so
        // getters can dereference it without a check.
        this.userInfo = UserInfo.NULL;
        this.listeners = new ArrayList<AccountListener>();
        // A cached user counts only if it parses and has a positive user ID. Anything else leaves
        // the manager logged out.
        UserInfo cacheInfo = JsonUtils.fromJson(PrefsHelper.getString2("userinfo", AppSettings.firstUseKey), UserInfo.class);
        if (null != cacheInfo && cacheInfo.getUserId() > 0) {
            userInfo = cacheInfo;
        } else {
            userInfo = UserInfo.NULL;
        }
    }

    /**
     * 获取单例
     *
     * @return UserManager 对象实例
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取用户信息
     *
     * @return 用户信息
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 获取用户名
     */
    public String getUserName() {
        return this.userInfo.getUserName();
    }

    /**
     * 获取 token
     */
    public String getAccessToken() {
        return this.userInfo.getAccessToken();
    }

    /**
     * Changes the token in memory only. It is saved on the next persist, for example from
     * notifyAccountModified.
     */
    public void setAccessToken(String token) {
        this.userInfo.setAccessToken(token);
    }

    /**
     * 获取用户 ID
     */
    public long getUserId() {
        return this.userInfo.getUserId();
    }


    public String getRefreshToken() {
        return this.userInfo.getRefreshToken();
    }

    /**
     * 更新账号，比如一些显示信息
     *
     * @param userInfo 用户信息
     */
    public void updateUserInfo(UserInfo userInfo) {
        // A different user ID is ignored entirely, with no notify or save. For the same ID, each
        // text field is copied only when the incoming value is non-empty and differs, so a null or
        // empty field never clears a stored one. expireIn is copied only when positive.
        if (this.userInfo.getUserId() == userInfo.getUserId()) {
            if (!TextUtils.isEmpty(userInfo.getAvatar()) && !userInfo.getAvatar().equals(this.userInfo.getAvatar())) {
                this.userInfo.setAvatar(userInfo.getAvatar());
            }

            if (!TextUtils.isEmpty(userInfo.getUserName()) && !userInfo.getUserName().equals(this.userInfo.getUserName())) {
                this.userInfo.setUserName(userInfo.getUserName());
            }

            if (!TextUtils.isEmpty(userInfo.getEmail()) && !userInfo.getEmail().equals(this.userInfo.getEmail())) {
                this.userInfo.setEmail(userInfo.getEmail());
            }

            if (!TextUtils.isEmpty(userInfo.getMobile()) && !userInfo.getMobile().equals(this.userInfo.getMobile())) {
                this.userInfo.setMobile(userInfo.getMobile());
            }

            if (!TextUtils.isEmpty(userInfo.getAccessToken()) && !userInfo.getAccessToken().equals(this.userInfo.getAccessToken())) {
                this.userInfo.setAccessToken(userInfo.getAccessToken());
            }

            if (!TextUtils.isEmpty(userInfo.getRefreshToken()) && !userInfo.getRefreshToken().equals(this.userInfo.getRefreshToken())) {
                this.userInfo.setRefreshToken(userInfo.getRefreshToken());
            }

            if (!TextUtils.isEmpty(userInfo.getNickName()) && !userInfo.getNickName().equals(this.userInfo.getNickName())) {
                this.userInfo.setNickName(userInfo.getNickName());
            }

            if (!TextUtils.isEmpty(userInfo.getSignature()) && !userInfo.getSignature().equals(this.userInfo.getSignature())) {
                this.userInfo.setSignature(userInfo.getSignature());
            }

            if (userInfo.getExpireIn() > 0 && userInfo.getExpireIn() != this.userInfo.getExpireIn()) {
                this.userInfo.setExpireIn(userInfo.getExpireIn());
            }

            // Listeners are notified and the user is saved even when no field changed.
            notifyAccountModified();
        }
    }

    /**
     * 保存登录类型并设置用户信息
     */
    private void saveLogin(Context context, UserInfo userInfo, String type) {
        // A null user stops here, before the login type is written.
        if (null == userInfo) {
            LogUtils.error("AccountManager", "checkJavaScriptVersion userInfo param is invalid.");
            return;
        }
        PrefsHelper.putString2("last_login_type", type);
        setUserInfo(userInfo);
    }

    private void setUserInfo(UserInfo userInfo) {
        if (null == userInfo) {
            return;
        }
        // Replaces the whole object rather than merging, unlike updateUserInfo.
        this.userInfo = userInfo;
       
        
        // Tags the user ID in BiSession under the configured key, as the string
        // LongStringConverter produces.
        BiSession.getInstance().setUserTag(
                LoginConfig.getInstance().getUserTagKey(), LongStringConverter.convert(this.userInfo.getUserId()));


        // Listeners see the new user before it is persisted, and a listener that throws stops the
        // remaining steps.
        for (AccountListener listener : listeners) {
            listener.onLogin(this.userInfo);
        }

        saveUserInfo();

        // HJSdk receives the user ID and access token last, after persistence.
        HJSdk.getInstance().setInterval(userInfo.getUserId());
        HJSdk.getInstance().setSdkKey(userInfo.getAccessToken());
    }


    /**
     * 账号登录的回调
     */
    public void loginWithAccount(Context context, UserInfo userInfo) {
        // The flag is written before saveLogin. So loginWithAccount(ctx, null) still sets the flag
        // true and BiSession's login type to "1", but leaves the user unchanged.
        PrefsHelper.putBoolean2("is_quavivik_account_login", true);
        saveLogin(context, userInfo, "1");
        BiSession.getInstance().setLoginType("1");
    }

    /**
     * 从第三方登录的回调
     */
    public void loginWithOther(Context context, UserInfo userInfo) {
        PrefsHelper.putBoolean2("is_quavivik_account_login", false);
        saveLogin(context, userInfo, "");
        BiSession.getInstance().setLoginType("");
    }


    /**
     * 从平台登录的回调
     */
    public void loginWithPlatform(Context context, UserInfo userInfo, int platform) {

        PrefsHelper.putBoolean2("is_quavivik_account_login", false);
        String type = "";
        // Maps WEIXIN to "3", SINA to "4" and QQ to "2". Any other platform keeps type "" and sets
        // no BiSession login type.
        switch (Platform.valueOf(platform)) {
            case PLATFORM_WEIXIN:
                type = "3";
                BiSession.getInstance().setLoginType("3");
                break;
            case PLATFORM_SINA:
                type = "4";
                BiSession.getInstance().setLoginType("4");
                break;
            case PLATFORM_QQ:
                type = "2";
                BiSession.getInstance().setLoginType("2");
                break;
        }

        saveLogin(context, userInfo, type);

    }

    /**
     * 登出清空数据
     */
    public void logout(Context context) {
        // The context is not used; clearUser does all the work.
        clearUser();
    }

    private void clearUser() {
        this.userInfo = UserInfo.NULL;
        // Listeners are told of the logout after the user has already been reset to UserInfo.NULL.
        for (AccountListener listener : listeners) {
            listener.onLogout();
        }
        BiSession.getInstance().setUserTag(LoginConfig.getInstance().getUserTagKey(), null);
        BiSession.getInstance().setLoginType("");
        // Overwrites the stored JSON with UserInfo.NULL rather than removing the key.
        saveUserInfo();

        PrefsHelper.remove2("is_quavivik_account_login");

        HJSdk.getInstance().setInterval(0L);
        HJSdk.getInstance().setSdkKey(null);
    }

    /**
     * 手动刷新用户信息
     */
    public void refreshUserInfo(Context context, SerializableResponseHandler<UserInfoResult> handler) {
        // Wraps the caller's handler, this manager and the context in a UserInfoCallbackWrapper
        // and hands it to ThirdPartyApi.
        ThirdPartyApi.request(new UserInfoCallbackWrapper(this, handler, context));
    }

    /**
     * 返回是否登陆
     */
    public boolean isLogin() {
        // Requires a non-null user that is not UserInfo.NULL and has a positive ID.
        return null != userInfo && userInfo != UserInfo.NULL && userInfo.getUserId() > 0;
    }

    public void notifyAccountModified() {
        for (AccountListener listener : listeners) {
            listener.onModifyAccount(userInfo);
        }
        saveUserInfo();
    }

    private void saveUserInfo() {
        PrefsHelper.putString2("userinfo", JsonUtils.toJson(userInfo));
    }

    /**
     * 添加 账号状态监听
     *
     * @param listener 监听回调
     */
    public void addAccountListener(AccountListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called at most once per
        // event.
        if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除账号状态监听
     *
     * @param listener 监听回调
     */
    public void removeAccountListener(AccountListener listener) {
        listeners.remove(listener);
    }

    public void savePreviousPassword(String password) {
        try {
            // The value is stored in CryptoUtils' AES hex form. An encryption failure is printed
            // and leaves the stored value unchanged.
            String encryptPassword = CryptoUtils.AesHelper.encryptHex(password);
            PrefsHelper.putString2("previous_user_password", encryptPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPreviousPassword() {
        // Returns an empty string when nothing is stored or decryption throws.
        String dencryptPassword = "";
        try {
            String encryptPassword = PrefsHelper.getString2("previous_user_password", "");
            if (!TextUtils.isEmpty(encryptPassword)) {
                dencryptPassword = CryptoUtils.AesHelper.decryptHex(encryptPassword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dencryptPassword;
    }

    public void savePreviousUserName(String previousName) {
        PrefsHelper.putString2("previous_user_name", previousName);
    }

    public String getPreviousUserName() {
        return PrefsHelper.getString2("previous_user_name", "");
    }

    public void savePreviousUserId(String previousId) {
        PrefsHelper.putString2("previous_user_id", previousId);
    }

    public String getPreviousUserId() {
        return PrefsHelper.getString2("previous_user_id", "");
    }


    public void enableTrial() {
        PrefsHelper.putBoolean2("is_support_trial", true);
    }

    public void disableTrial() {
        PrefsHelper.putBoolean2("is_support_trial", false);
    }

    public void skipInterest() {
        PrefsHelper.putBoolean2("is_skip_interest", true);
    }

    /**
     * @desc : 登出监听接口
     */
    public interface LogoutListener {
        void onLogoutComplete();
    }

    /**
     * @desc : 登录账号状态监听接口
     */
    public interface AccountListener {
        public void onLogin(UserInfo userInfo);

        public void onLogout();

        public void onModifyAccount(UserInfo userInfo);
    }

    public LogoutListener getLogoutListener() {
        return logoutListener;
    }


    /**
     * Sets the previous name, ID and password keys to empty strings instead of removing them.
     */
    public void clearPreviousUser() {
        PrefsHelper.putString2("previous_user_name", "");
        PrefsHelper.putString2("previous_user_id", "");
        PrefsHelper.putString2("previous_user_password", "");
    }
}
