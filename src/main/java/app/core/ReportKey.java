/*
 * Keys used when reporting data, each one carrying an alias and a name.
 */
package app.core;

/**
 * 上报数据的key
 */
public enum ReportKey {
	
	/**
	 * Every constant passes the same string as both alias and name, so either getter returns the
	 * same key.
	 */
	CLIENT_DATAS("clientData", "clientData"),
	ACTIVITY_INFOS("activityInfo", "activityInfo"),
	EVENT_INFOS("eventInfo", "eventInfo"),
	ERROR_INFOS("errorInfo", "errorInfo"),
	APP_KEY("appkey", "appkey");
	
	private String name;
	
	private String alias;
	
	private ReportKey(String alias, String name) {
		this.name = name;
		this.alias = alias;
	}
	
	public String getAlias() {
		return alias;
	}
	
	public String getName(){
		return name;
	}

}
