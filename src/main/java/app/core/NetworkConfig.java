package app.core;

import android.text.TextUtils;

/**
 * 网络相关配置
 *
 */
public class NetworkConfig {
    /** 后台地址 */
    private static String serverUrl;

    /** 应用key */
    private static String appKey;
    /** 网络请求重试次数 */
    private static int retryCount;


    /** 网络请求连接超时时间(单位毫秒) */
    private static int connectTimeout = 60000;
    /** 网络请求socket超时时间(单位毫秒) */
    private static int readTimeout = 60000;

    /**
     * 设置后台地址
     *
     * @param url 后台地址
     */
    public static void setServerUrl(String url) {
        // A null or empty url is ignored and the previous value stays. Before any valid call,
        // getServerUrl returns null.
        if (!TextUtils.isEmpty(url)) {
            serverUrl = url;
        }
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    /**
     * 返回网络请求的重试次数
     *
     * @return 网络请求的重试次数
     */
    public static int getRetryCount() {
        return retryCount;
    }

    /**
     * 返回应用key
     *
     * @return 应用key
     */
    public static String getAppKey() {
        return appKey;
    }


    /**
     * 返回网络请求连接超时时间(单位毫秒)
     *
     * @return 网络请求连接超时时间(单位毫秒, 默认60000)
     */
    public static int getConnectTimeout() {
        // The default of 60000 ms is 60 seconds. This class has no setter for either timeout.
        return connectTimeout;
    }

    /**
     * 返回网络请求Socket超时时间(单位毫秒)
     *
     * @return 网络请求Socket超时时间(单位毫秒, 默认60000)
     */
    public static int getReadTimeout() {
        return readTimeout;

    }
}
