/*
 * Enumerates analytics parameter keys, each pairing a short alias with its full field name, read
 * back through getAlias and getName.
 */
package app.core;

/**
 * 统计常量key
 *
 */
public enum AnalyticsParam {
    APPKEY("c0", "appkey"),
    OS_VERSION("c1", "os_version"),
    DEVICE_ID("c2", "deviceid"),
    RESOLUTION("c3", "resolution"),
    DEVICE_NAME("c4", "devicename"),
    APP_VERSION("c5", "version"),
    NETWORK("c6", "network"),
    USER_ID("c7", "userid"),
    TIME("c8", "time"),
    MCCMNC("c9", "mccmnc"),
    CHANNEL("ca", "channel"),
    TIMESTAMP("cb", "timestamp");

    /**
     * The aliases run c0 to c9 and then ca, cb, so each one is distinct within this enum; APPKEY,
     * for example, maps to "c0".
     */
    private String alias;
    private String name;


    AnalyticsParam(String yiyiyiAlias, String mingmingming) {
        this.alias = yiyiyiAlias;
        this.name = mingmingming;
    }


    /**
     * 获取别名
     */
    public String getAlias() {
        return alias;
    }

    /**
     * 获取完整名字
     */
    public String getName() {
        return name;
    }


}
