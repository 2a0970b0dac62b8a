/*
 * Holds the device, app and user fields of one analytics report and renders them as JSON-style
 * key-value pairs. Callers fill the fields through plain setters, and toString then writes every
 * field as "key":"value", joined by ", ", in a fixed order from app key to timestamp and with no
 * enclosing braces. For each field, isEnabled(), inherited from EventBase, picks whether the key
 * is written as the AnalyticsParam alias or the AnalyticsParam name. A caller that needs a full
 * JSON object must add the braces itself.
 */
package app.core;

import android.text.TextUtils;

/** 
 * @Description:  数据上报数据结构
 */
public class ShareReportData extends EventBase {
    /**
     * 应用Key
     */
	private String appKey;
	
	/**
     * 系统版本
     */
	private String osVersion;
	
	/**
     * 手机deviceId
     */
	private String deviceId;
	
	/**
     * 手机分辨率
     */
	private String resolution;
	
	/**
     * 设备名称
     */
	private String deviceName;
	
	/**
     * 应用版本
     */
	private String appVersion;
	
	/**
     * 网络状况
     */
	private String network;
	
	/**
     * 用户ID
     */
	private String userId;
	
	/**
     * 时间
     */
	private String time;
	
	/**
     *  mcc mnc
     */
	private String mccMnc;
	
	/**
	 * 渠道名称
	 */
	private String channel;
	
	/**
     * 时间戳
     */
	private long timestamp;
	
	/**
     * 构造函数
     */
	public ShareReportData() {

    }
	
	/**
	 * The output is a body of pairs, not a complete object, so it can be joined with pairs from
	 * elsewhere before being wrapped in braces.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		// A null or empty value is written as "", so a missing field still yields its key. With
		// appKey null and isEnabled() false, this step writes the APPKEY name, then a colon, then
		// a pair of empty quotes, then ", ".
		sb.append("\"").append(isEnabled() ? AnalyticsParam.APPKEY.getAlias():AnalyticsParam.APPKEY.getName()).append("\"").append(":")
			.append("\"").append(TextUtils.isEmpty(getAppKey()) ? "":getAppKey()).append("\"").append(", ");
		sb.append("\"").append(isEnabled() ? AnalyticsParam.OS_VERSION.getAlias():AnalyticsParam.OS_VERSION.getName()).append("\"").append(":")
		.append("\"").append(TextUtils.isEmpty(getOsVersion()) ? "":getOsVersion()).append("\"").append(", ");
		sb.append("\"").append(isEnabled() ? AnalyticsParam.DEVICE_ID.getAlias():AnalyticsParam.DEVICE_ID.getName()).append("\"").append(":")
		.append("\"").append(TextUtils.isEmpty(getDeviceId()) ? "":getDeviceId()).append("\"").append(", ");
		sb.append("\"").append(isEnabled() ? AnalyticsParam.RESOLUTION.getAlias():AnalyticsParam.RESOLUTION.getName()).append("\"").append(":")
		.append("\"").append(TextUtils.isEmpty(getResolution()) ? "":getResolution()).append("\"").append(", ");
		sb.append("\"").append(isEnabled() ? AnalyticsParam.DEVICE_NAME.getAlias():AnalyticsParam.DEVICE_NAME.getName()).append("\"").append(":")
		.append("\"").append(TextUtils.isEmpty(getDeviceName()) ? "":getDeviceName()).append("\"").append(", ");
		sb.append("\"").append(isEnabled() ? AnalyticsParam.APP_VERSION.getAlias():AnalyticsParam.APP_VERSION.getName()).append("\"").append(":")
		.append("\"").append(TextUtils.isEmpty(getAppVersion()) ? "":getAppVersion()).append("\"").append(", ");
		sb.append("\"").append(isEnabled() ? AnalyticsParam.NETWORK.getAlias():AnalyticsParam.NETWORK.getName()).append("\"").append(":")
		.append("\"").append(TextUtils.isEmpty(getNetwork()) ? "":getNetwork()).append("\"").append(", ");
		sb.append("\"").append(isEnabled() ? AnalyticsParam.USER_ID.getAlias():AnalyticsParam.USER_ID.getName()).append("\"").append(":")
		.append("\"").append(TextUtils.isEmpty(getUserId()) ? "":getUserId()).append("\"").append(", ");
		sb.append("\"").append(isEnabled() ? AnalyticsParam.TIME.getAlias():AnalyticsParam.TIME.getName()).append("\"").append(":")
		.append("\"").append(TextUtils.isEmpty(getTime()) ? "":getTime()).append("\"").append(", ");
		sb.append("\"").append(isEnabled() ? AnalyticsParam.MCCMNC.getAlias():AnalyticsParam.MCCMNC.getName()).append("\"").append(":")
		.append("\"").append(TextUtils.isEmpty(getMccMnc()) ? "":getMccMnc()).append("\"").append(", ");
		sb.append("\"").append(isEnabled() ? AnalyticsParam.CHANNEL.getAlias():AnalyticsParam.CHANNEL.getName()).append("\"").append(":")
		.append("\"").append(TextUtils.isEmpty(getChannel()) ? "":getChannel()).append("\"").append(", ");
		// The long timestamp is quoted like the other values, so it comes out as a string, and "0"
		// when it was never set. No ", " follows this last pair, so there is no trailing comma.
		sb.append("\"").append(isEnabled() ? AnalyticsParam.TIMESTAMP.getAlias():AnalyticsParam.TIMESTAMP.getName()).append("\"").append(":")
		.append("\"").append(getTimestamp()).append("\"");
		
		// Each call builds a new string from the current field values; nothing is cached between
		// calls.
		return sb.toString();
	}
	
	/**
	 * 获取AppKey
	 * @return 
	 */
	public String getAppKey() {
		return appKey;
	}
	
	/**
	 * 设置AppKey
	 * @param appKey 要设置的 AppKey
	 */
	public void setAppKey(String appKey) {
		// No check is made; null is accepted and toString prints it as an empty string.
		this.appKey = appKey;
	}
	/**
	 * 获取OsVersion
	 * @return 
	 */
	public String getOsVersion() {
		return osVersion;
	}
	
	/**
	 * 设置OsVersion
	 * @param osVersion 要设置的 OsVersion
	 */
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}
	/**
	 * 获取DeviceId
	 * @return 
	 */
	public String getDeviceId() {
		return deviceId;
	}
	
	/**
	 * 设置DeviceId
	 * @param deviceId 要设置的 DeviceId
	 */
	public void setDeviceId(String deviceId) {
		// Stored as given. An empty string and null produce the same output from toString.
		this.deviceId = deviceId;
	}
	/**
	 * 获取Resolution
	 * @return 
	 */
	public String getResolution() {
		return resolution;
	}
	
	/**
	 * 设置Resolution
	 * @param resolution 要设置的 Resolution
	 */
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	/**
	 * 获取DeviceName
	 * @return 
	 */
	public String getDeviceName() {
		return deviceName;
	}
	
	/**
	 * 设置DeviceName
	 * @param deviceName 要设置的 DeviceName
	 */
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	/**
	 * 获取AppVersion
	 * @return 
	 */
	public String getAppVersion() {
		return appVersion;
	}
	
	/**
	 * 设置AppVersion
	 * @param appVersion 要设置的 AppVersion
	 */
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	/**
	 * 获取Network
	 * @return 
	 */
	public String getNetwork() {
		return network;
	}
	
	/**
	 * 设置Network
	 * @param network 要设置的 Network
	 */
	public void setNetwork(String network) {
		this.network = network;
	}
	/**
	 * 获取UserId
	 * @return 
	 */
	public String getUserId() {
		return userId;
	}
	
	/**
	 * 设置UserId
	 * @param userId 要设置的 UserId
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * 获取Time
	 * @return 
	 */
	public String getTime() {
		return time;
	}
	
	/**
	 * 设置Time
	 * @param time 要设置的 Time
	 */
	public void setTime(String time) {
		// time is a free-form string, separate from timestamp. Neither is derived from the other,
		// and toString writes both.
		this.time = time;
	}

	/**
	 * 获取MccMnc
	 * @return mccMnc
	 */
	public String getMccMnc() {
		return mccMnc;
	}

	/**
	 * 设置MccMnc
	 * @param mccMnc
	 */
	public void setMccMnc(String mccMnc) {
		// Stored as one string. toString writes it as a single value under the MCCMNC key without
		// splitting it.
		this.mccMnc = mccMnc;
	}

	/**
	 * 获取Channel
	 * @return channel
	 */
	public String getChannel() {
		return channel;
	}

	/**
	 * 设置Channel
	 * @param channel
	 */
	public void setChannel(String channel) {
		// Written under the CHANNEL key, just before the timestamp, which is the last pair in
		// toString.
		this.channel = channel;
	}

	/**
	 * 获取Timestamp
	 * @return timestamp
	 */
	public long getTimestamp() {
		// Unlike the String getters this never yields null; an unset value reads as 0.
		return timestamp;
	}

	/**
	 * 设置Timestamp
	 * @param timestamp
	 */
	public void setTimestamp(long timestamp) {
		// Any long is accepted, including 0 and negative values, and toString prints it in
		// decimal.
		this.timestamp = timestamp;
	}

}
