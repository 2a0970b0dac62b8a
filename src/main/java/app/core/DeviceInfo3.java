/*
 * Holds one report of device properties and renders it through toString as JSON object text.
 * Callers fill the fields with the setters. toString writes the text of the ShareReportData given
 * to the constructor first, then one member per property in a fixed order. The inherited
 * isEnabled() picks every member's key: the DeviceInfoParam alias when it returns true, otherwise
 * its name. Null or empty strings are written as empty strings, booleans and coordinates as quoted
 * text, and the extra JSON as raw text.
 */
package app.core;

import android.text.TextUtils;

public class DeviceInfo3 extends EventBase implements ReportInfo {

	/**
	 * Shared report data whose toString text is placed straight after the opening brace, so for
	 * the result to be one JSON object it has to yield bare members without braces of its own.
	 */
	private final ShareReportData info;
	/**
	 * String fields start as null; toString turns null or empty into an empty quoted value.
	 */
	private String imsi;
	private String wifiMac;
	private String manufacturer;
	private String model;
	private String language;
	/**
	 * Booleans default to false until set; toString writes each as quoted text, so false becomes
	 * "false".
	 */
	private boolean mobileDevice;
	private String defaultBrowser;
	private boolean javaSupport;
	private String flashVersion;
	private String moduleName;
	private String imei;
	private boolean haveGps;
	private boolean haveBluetooth;
	private boolean haveWifi;
	private boolean haveGravity;
	/**
	 * Coordinates default to 0.0 until set, and toString then writes them as "0.0".
	 */
	private double latitude;
	private double longitude;
	private boolean jailbroken;
	/**
	 * Raw JSON text written unquoted as the last member's value; null or empty becomes {}.
	 */
	private String extJson;
	
	/**
	 * Only the shared data is set here; every other field keeps its Java default until a setter
	 * runs.
	 */
	public DeviceInfo3(ShareReportData u){
		info = u;
	}
	
	@Override
	public String toString(){
		// Each member is written as a quoted key, a colon, a quoted value and a comma with a
		// space, except the last, which has no trailing comma. For example, a null IMSI with
		// isEnabled() false gives the IMSI name as key with an empty quoted value. Boolean fields
		// come out as "true" or "false" in quotes rather than as JSON booleans.
		StringBuilder buf = new StringBuilder();
		buf.append("{")
			.append(info.toString()).append(",")
		   
		   .append("\"").append(isEnabled()?DeviceInfoParam.IMSI.getAlias():DeviceInfoParam.IMSI.getName()).append("\":").append("\"").append(!TextUtils.isEmpty(this.getImsi())?this.getImsi():"").append("\", ")
		   .append("\"").append(isEnabled()?DeviceInfoParam.WIFI_MAC.getAlias():DeviceInfoParam.WIFI_MAC.getName()).append("\":").append("\"").append(!TextUtils.isEmpty(this.getWifiMac())?this.getWifiMac():"").append("\", ")
		   .append("\"").append(isEnabled()?DeviceInfoParam.MANUFACTURER.getAlias():DeviceInfoParam.MANUFACTURER.getName()).append("\":").append("\"").append(!TextUtils.isEmpty(this.getManufacturer())?this.getManufacturer():"").append("\", ")
		   .append("\"").append(isEnabled()?DeviceInfoParam.MODEL.getAlias():DeviceInfoParam.MODEL.getName()).append("\":").append("\"").append(!TextUtils.isEmpty(this.getModel())?this.getModel():"").append("\", ")
		   .append("\"").append(isEnabled()?DeviceInfoParam.LANGUAGE.getAlias():DeviceInfoParam.LANGUAGE.getName()).append("\":").append("\"").append(!TextUtils.isEmpty(this.getLanguage())?this.getLanguage():"").append("\", ")
		   .append("\"").append(isEnabled()?DeviceInfoParam.IS_MOBILE_DEVICE.getAlias():DeviceInfoParam.IS_MOBILE_DEVICE.getName()).append("\":").append("\"").append(this.isMobileDevice()).append("\", ")
		   .append("\"").append(isEnabled()?DeviceInfoParam.DEFAULT_BROWSER.getAlias():DeviceInfoParam.DEFAULT_BROWSER.getName()).append("\":").append("\"").append(!TextUtils.isEmpty(this.getDefaultBrowser())?this.getDefaultBrowser():"").append("\", ")
		   .append("\"").append(isEnabled()?DeviceInfoParam.JAVA_SUPPPORT.getAlias():DeviceInfoParam.JAVA_SUPPPORT.getName()).append("\":").append("\"").append(this.isJavaSupport()).append("\", ")
		   .append("\"").append(isEnabled()?DeviceInfoParam.FLASH_VERSION.getAlias():DeviceInfoParam.FLASH_VERSION.getName()).append("\":").append("\"").append(!TextUtils.isEmpty(this.getFlashVersion())?this.getFlashVersion():"").append("\", ")
		   .append("\"").append(isEnabled()?DeviceInfoParam.MODULE_NAME.getAlias():DeviceInfoParam.MODULE_NAME.getName()).append("\":").append("\"").append(!TextUtils.isEmpty(this.getModuleName())?this.getModuleName():"").append("\", ")
           .append("\"").append(isEnabled()?DeviceInfoParam.IMEI.getAlias():DeviceInfoParam.IMEI.getName()).append("\":").append("\"").append(!TextUtils.isEmpty(this.getImei())?this.getImei():"").append("\", ")
           .append("\"").append(isEnabled()?DeviceInfoParam.HAVE_GPS.getAlias():DeviceInfoParam.HAVE_GPS.getName()).append("\":").append("\"").append(this.isHaveGps()).append("\", ")
           .append("\"").append(isEnabled()?DeviceInfoParam.HAVE_BLUETOOTH.getAlias():DeviceInfoParam.HAVE_BLUETOOTH.getName()).append("\":").append("\"").append(this.isHaveBluetooth()).append("\", ")
           .append("\"").append(isEnabled()?DeviceInfoParam.HAVE_WIFI.getAlias():DeviceInfoParam.HAVE_WIFI.getName()).append("\":").append("\"").append(this.isHaveWifi()).append("\", ")
           .append("\"").append(isEnabled()?DeviceInfoParam.HAVE_GRAVITY.getAlias():DeviceInfoParam.HAVE_GRAVITY.getName()).append("\":").append("\"").append(this.isHaveGravity()).append("\", ")
           .append("\"").append(isEnabled()?DeviceInfoParam.LATITUDE.getAlias():DeviceInfoParam.LATITUDE.getName()).append("\":").append("\"").append(this.getLatitude()).append("\", ")
           .append("\"").append(isEnabled()?DeviceInfoParam.LONGITUDE.getAlias():DeviceInfoParam.LONGITUDE.getName()).append("\":").append("\"").append(this.getLongitude()).append("\", ")
           .append("\"").append(isEnabled()?DeviceInfoParam.IS_JAILBROKEN.getAlias():DeviceInfoParam.IS_JAILBROKEN.getName()).append("\":").append("\"").append(this.isJailbroken()).append("\", ")
           .append("\"").append(isEnabled()?DeviceInfoParam.EXT_JSON.getAlias():DeviceInfoParam.EXT_JSON.getName()).append("\":").append(TextUtils.isEmpty(getExtJson())?"{}":getExtJson())
		   .append("}");
		return buf.toString();
	}

	
	/**
	 * Getters return the stored value as set, including null; only toString replaces null or empty
	 * text.
	 */
	public String getImsi() {
		return imsi;
	}
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public String getWifiMac() {
		return wifiMac;
	}
	public void setWifiMac(String wifiMac) {
		this.wifiMac = wifiMac;
	}
	public String getManufacturer() {
		return manufacturer;
	}
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public boolean isMobileDevice() {
		return mobileDevice;
	}
	public void setMobileDevice(boolean mobileDevice) {
		this.mobileDevice = mobileDevice;
	}
	public String getDefaultBrowser() {
		return defaultBrowser;
	}
	public void setDefaultBrowser(String defaultBrowser) {
		this.defaultBrowser = defaultBrowser;
	}
	public boolean isJavaSupport() {
		return javaSupport;
	}
	public void setJavaSupport(boolean javaSupport) {
		this.javaSupport = javaSupport;
	}
	public String getFlashVersion() {
		return flashVersion;
	}
	public void setFlashVersion(String flashVersion) {
		this.flashVersion = flashVersion;
	}
	public String getModuleName() {
		return moduleName;
	}
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public boolean isHaveGps() {
		return haveGps;
	}

	public void setHaveGps(boolean haveGps) {
		this.haveGps = haveGps;
	}

	public boolean isHaveBluetooth() {
		return haveBluetooth;
	}

	public void setHaveBluetooth(boolean haveBluetooth) {
		this.haveBluetooth = haveBluetooth;
	}

	public boolean isHaveWifi() {
		return haveWifi;
	}

	public void setHaveWifi(boolean haveWifi) {
		this.haveWifi = haveWifi;
	}

	public boolean isHaveGravity() {
		return haveGravity;
	}

	public void setHaveGravity(boolean haveGravity) {
		this.haveGravity = haveGravity;
	}

	/**
	 * Returned as a primitive double, so an unset coordinate reads 0.0 rather than null.
	 */
	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public boolean isJailbroken() {
		return jailbroken;
	}

	public void setJailbroken(boolean jailbroken) {
		this.jailbroken = jailbroken;
	}


	/**
	 * Returns the stored text untouched; the {} substitution happens only in toString.
	 */
	public String getExtJson() {
		return extJson;
	}


	/**
	 * The text must already be a JSON value such as an object, because toString inserts it without
	 * quotes; null or an empty string yields {} instead.
	 */
	public void setExtJson(String extJson) {
		this.extJson = extJson;
	}
	
	


}
