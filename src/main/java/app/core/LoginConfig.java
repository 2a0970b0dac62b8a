/*
 * Eager singleton that serves login settings read by key through ConfigReader and caches each one
 * after the first non-empty read. getSourceTag joins the register source with the SDK app id.
 */
package app.core;

import android.app.Application;
import android.text.TextUtils;

public class LoginConfig extends BaseConfig {
    private static LoginConfig instance = new LoginConfig();

    private LoginConfig() {
    }

    public static LoginConfig getInstance() {
        return instance;
    }

    private String loginKey;
    private String loginSecret;
    private String registerSource;

    @Override
    protected void init(Application context) {
    }

    public String getLoginKey() {
        // A null or empty cached value triggers a reread, so a key that stays empty is looked up
        // again on every call.
        if (TextUtils.isEmpty(loginKey))
            loginKey = ConfigReader.getValue(getContext(), "HJ_LOGIN_KEY");
        return loginKey;
    }

    public String getLoginSecret() {
        if (TextUtils.isEmpty(loginSecret))
            loginSecret = ConfigReader.getValue(getContext(), "HJ_LOGIN_SECRET");

        return loginSecret;
    }

    public String getRegisterSource() {
        if (TextUtils.isEmpty(registerSource))
            registerSource = ConfigReader.getValue(getContext(), "HJ_REGISTER_SOURCE");

        return registerSource;
    }

    /**
     * For example, source "web" and app id "42" give "web_42".
     */
    public String getSourceTag() {
        return getRegisterSource() + "_" + HJSdk.getInstance().getAppId();
    }
}
