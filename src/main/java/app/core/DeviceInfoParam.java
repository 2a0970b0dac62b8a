/*
 * Enumerates schema and device-info field keys, each pairing a short alias with its full field
 * name, exposed by getAlias and getName.
 */
package app.core;

/**
 * schema和设备信息字段key
 *
 */
public enum DeviceInfoParam {
    IMSI("a1", "imsi"),
    WIFI_MAC("a2", "wifimac"),
    MANUFACTURER("a3", "manufacturer"),
    MODEL("a4", "model"),
    LANGUAGE("a5", "language"),
    IS_MOBILE_DEVICE("a6", "ismobiledevice"),
    DEFAULT_BROWSER("a7", "defaultbrowser"),
    JAVA_SUPPPORT("a8", "javasupport"),
    FLASH_VERSION("a9", "flashversion"),
    MODULE_NAME("aa", "modulename"),
    IMEI("ab", "imei"),
    HAVE_GPS("ac", "havegps"),
    HAVE_BLUETOOTH("ad", "havebt"),
    HAVE_WIFI("ae", "havewifi"),
    HAVE_GRAVITY("af", "havegravity"),
    LATITUDE("ag", "latitude"),
    LONGITUDE("ah", "longitude"),
    IS_JAILBROKEN("ai", "isjailbroken"),
    EXT_JSON("aj", "ext_json");

    /**
     * The aliases run a1 to a9 and then aa to aj, so each one is distinct within this enum; IMEI,
     * for example, has alias "ab" and name "imei".
     */
    private String alias;
    private String name;


    DeviceInfoParam(String yiyiyiAlias, String mingmingming) {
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
