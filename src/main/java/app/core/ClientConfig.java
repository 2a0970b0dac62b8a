/*
 * Holds one immutable snapshot of device, network and app identifiers together with the request
 * settings. The values are collected by the nested ConfigBuilder. A caller constructs the builder
 * with the values it supplies itself, calls build() to read the device values, then calls create()
 * to copy everything into a ClientConfig. The config only exposes getters and never changes after
 * construction.
 */
package app.core;

import android.content.Context;

public class ClientConfig {

    private final String imsi;
    private final String appKey;
    private final String osVersion;
    private final String model;
    private final String networkType;
    private final String serial;
    private final String macAddress;
    private final String androidId;
    private final String channel;
    private final int timeoutMillis;
    private final int retryCount;
    private final String deviceId;
    private final String appVersion;
    private final long timestamp;
    private final String userAgent;
    private final String userId;
    private final String rawExtra;
    private final int defValue;

    /**
     * Fields are not filled from builder fields of the same name. deviceId takes the builder's
     * imsi, imsi takes osVersion, osVersion takes model, model takes networkType, networkType
     * takes serial, serial takes macAddress, macAddress takes androidId, androidId takes
     * deviceKey, channel takes channelCode, appKey takes channel, and appVersion takes appKey. For
     * example, the value passed to setImsi comes back from getDeviceId.
     */
    private ClientConfig(ConfigBuilder builder) {
        this.deviceId = builder.imsi;
        this.imsi = builder.osVersion;
        this.osVersion = builder.model;
        this.model = builder.networkType;
        this.networkType = builder.serial;
        this.serial = builder.macAddress;
        this.macAddress = builder.androidId;
        this.androidId = builder.deviceKey;
        this.channel = builder.channelCode;
        this.appKey = builder.channel;
        this.appVersion = builder.appKey;
        this.timestamp = builder.timestamp;
        this.timeoutMillis = builder.timeoutMillis;
        // getRetryCount returns the constructor's retryCountInit, while the builder's retryCount
        // (set to 0 by build) surfaces through getFlags.
        this.retryCount = builder.retryCountInit;
        this.userAgent = builder.userAgent;
        // getUserId returns the builder's extra, which build() resets to an empty string; getExtra
        // returns the defaultExtra passed to the builder's constructor.
        this.userId = builder.extra;
        this.rawExtra = builder.defaultExtra;
        this.defValue = builder.retryCount;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getImsi() {
        return imsi;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getModel() {
        return model;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getSerial() {
        return serial;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUserId() {
        return userId;
    }

    public String getExtra() {
        return rawExtra;
    }

    public int getFlags() {
        return defValue;
    }

    public static class ConfigBuilder {
        /**
         * The context is kept only so that build() can query the device helpers. Nothing else in
         * the builder reads it.
         */
        private Context context;
        private String imsi;
        private String appKey;
        private String channel;
        private String osVersion;
        private String model;
        private String networkType;
        private String serial;
        private String macAddress;
        private String androidId;
        private String channelCode;
        private int timeoutMillis;
        private String extra = "";
        private int retryCount;
        private int retryCountInit;
        private String deviceKey;
        private String userAgent;
        private long timestamp;
        private String defaultExtra = "";

        /**
         * Only these seven values come from the caller; every other builder field stays null (or
         * 0, or the empty default) until build() or a setter fills it.
         */
        public ConfigBuilder(Context context, int retryCountInit, String deviceKey, String defaultExtra, String userAgent, String channelCode, long timestamp) {
            this.context = context;
            this.deviceKey = deviceKey;
            this.retryCountInit = retryCountInit;
            this.userAgent = userAgent;
            this.channelCode = channelCode;
            this.timestamp = timestamp;
            this.defaultExtra = defaultExtra;
        }

        /**
         * Overwrites the device fields from the helper classes and fixes the timeout at 6000,
         * extra at "" and retryCount at 0. It returns nothing, so it cannot be chained. It must
         * run before create(), or the device-derived config fields come out null and the timeout
         * comes out 0. Any setter calls made earlier are replaced.
         */
        public void build() {
            this.setImsi(DeviceIds.getImsi(context));
            this.setAppKey(DeviceIds.getAppKey(context));
            this.setOsVersion(DeviceInfoUtils.getOsVersion());
            this.setModel(DeviceInfoUtils.getHashedId(context));
            this.setNetworkType(DeviceIds.getNetworkType(context));
            this.setSerial(DeviceInfoUtils.getDeviceName());
            this.setMacAddress(DeviceIds.getMacAddress(context));
            this.setAndroidId(DeviceIds.getAndroidId(context));
            this.setChannel(DeviceInfoUtils.getOperatorCode(context));
            this.setTimeoutMillis(6000);
            this.setExtra("");
            this.setRetryCount(0);
        }

        public ConfigBuilder setImsi(String imsi) {
            this.imsi = imsi;
            return this;
        }

        public ConfigBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public ConfigBuilder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public ConfigBuilder setModel(String model) {
            this.model = model;
            return this;
        }

        public ConfigBuilder setNetworkType(String networkType) {
            this.networkType = networkType;
            return this;
        }

        public ConfigBuilder setSerial(String serial) {
            this.serial = serial;
            return this;
        }

        public ConfigBuilder setMacAddress(String macAddress) {
            this.macAddress = macAddress;
            return this;
        }

        public ConfigBuilder setAndroidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public ConfigBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public ConfigBuilder setTimeoutMillis(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public ConfigBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public ConfigBuilder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /**
         * Snapshots the builder's current field values into a new config. Calling it again after
         * further setter calls yields a separate config with the newer values.
         */
        public ClientConfig create() {
            return new ClientConfig(this);
        }

    }
}
