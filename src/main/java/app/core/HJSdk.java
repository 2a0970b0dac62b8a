/*
 * Holds process-wide SDK settings in one lazily created instance. init must run before the other
 * calls: it stores the Application and initialises PrefsHelper and DeviceIdHasher. It also reads
 * the current environment and builds the cached user agent with an empty environment code.
 * refreshEnvironment and register rely on that stored state, and buildUserAgent is a static helper
 * that also works without init.
 */
package app.core;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SDK的通用管理，如获取当前环境、生成UserAgent
 */
public final class HJSdk {
    private static final String TAG = HJSdk.class.getSimpleName();
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    private static volatile HJSdk instance = null;
    private Map<Integer, BaseConfig> handlers = new LinkedHashMap<>();
    Application application;

    Environment2 environment = Environment2.ENV_RELEASE;

    private String version ="1.0.0";
    private String appId = "demoapp";
    private String sdkKey;
    private String userAgent;

    private long interval;

    ResultCallback configStore;

    public static HJSdk getInstance() {

        if (null == instance) {
            synchronized (HJSdk.class) {
                if (null == instance) {
                    instance = new HJSdk();
                }
            }
        }
        return instance;
    }

    public void init(Application appl, String version, String appId) {
        application = appl;
        PrefsHelper.init2(application);
        DeviceIdHasher.init(application, 16);
        // The field starts as ENV_RELEASE and is replaced here from the application, so reads
        // before init see the release value.
        environment = Environment2.getEnvCode(application);

        this.version = version;
        this.appId = appId;

        // The environment code passed is empty, so the cached user agent ends with a trailing
        // slash.
        userAgent = buildUserAgent(application, appId, version, "");


    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public String getAppId() {
        return appId;
    }


    public Application getApplication() {
        return application;
    }

    private BroadcastReceiver envReceiver = new EnvChangeReceiver(this);

    public Environment2 refreshEnvironment() {

        // Reads the environment again from the stored application, so it needs init first, and the
        // stored value is replaced only when it differs.
        Environment2 env = Environment2.getEnvCode(application);

        if (environment != env) {
            environment = env;
        }
        return environment;
    }

    public <T extends BaseConfig> void register(Class<T> classOfT, T config) {
        config.attach(this);
        // The key is the hash of the class name, so registering the same class twice replaces the
        // earlier config. LinkedHashMap keeps registration order.
        handlers.put(classOfT.getName().hashCode(), config);
    }

    public String getUserAgent() {
        return userAgent;
    }

    public static String buildUserAgent(final Context context, String appId, String version, String envCode) {

        return buildUserAgent(context, appId, version, envCode, true);
    }

    public static String buildUserAgent(final Context context, String appId, String version, String envCode, boolean needEncode) {

        String sdk = "HJApp " + appId;
        String deviceModel = DeviceInfoUtils.getDeviceModel();
        String sysVersion = DeviceInfoUtils.getOsVersion();
        String deviceId = DeviceIdHasher.getDeviceId(context);
        String appVersion = DeviceInfoUtils.getAppVersionName(context) + "." + DeviceInfoUtils.getAppVersionCode(context);

        StringBuffer userAgent = new StringBuffer();

        userAgent.append(needEncode ? Uri.encode(sdk) : sdk); // 1.HJApp + appId
        userAgent.append("/" + "android"); // 2.平台
        userAgent.append("/" + (needEncode ? Uri.encode(deviceModel) : deviceModel)); // 3.设备型号
        userAgent.append("/" + (needEncode ? Uri.encode(deviceId) : deviceId)); // 4.设备ID
        userAgent.append("/" + (needEncode ? Uri.encode(sysVersion) : sysVersion)); // 5.系统版本号
        userAgent.append("/" + (needEncode ? Uri.encode(context.getPackageName()) : context.getPackageName())); // 6.包名，非appid
        userAgent.append("/" + (needEncode ?Uri.encode(appVersion) : appVersion)); // 7.app内部版本号
        userAgent.append("/" + (needEncode ?Uri.encode(version) :version)); // 8.App版本号
        userAgent.append("/" + (needEncode ? Uri.encode(envCode) : envCode)); // 9.环境code

        return userAgent.toString();

    }
}
