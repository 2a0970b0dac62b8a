package app.core;

import android.app.Application;
import android.content.Context;

/**
 * A module's configuration registered with HJSdk; it is set up (init) when registered.
 */
public abstract class BaseConfig {

    private HJSdk sdk;

    void attach(HJSdk sdk) {
        this.sdk = sdk;
        init(sdk.getApplication());
    }

    protected abstract void init(Application context);

    public Context getContext() {
        return sdk.getApplication();
    }

    public Environment2 getEnvironment() {
        return HJSdk.getInstance().environment;
    }

    /**
     * The analytics key under which the logged-in user's id is kept (DeviceInfo.getUserIdPref
     * reads it back).
     */
    public String getUserTagKey() {
        return "user_id";
    }
}
