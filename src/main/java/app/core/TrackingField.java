/*
 * A fixed set of six session fields, each read through getAlias or getName.
 */
package app.core;

/**
 * 会话统计的上报字段
 * <p>
 * alias 为上报时使用的短键名，name 为完整字段名
 */
public enum TrackingField {
	
	SESSION_ID("a1", "session_id"),    //session id
	START_MILLIS("a2", "start_millis"),  //开始时间
	END_MILLIS("a3", "end_millis"),     //结束时间

	ACTIVITIES("a4", "activities"),
	DURATION("a5", "duration"),        //时长
	EXT_JSON("a6", "ext_json")         //额外信息
	;

	private String name;
	
	private String alias;
	
	/**
	 * The alias argument comes first, so SESSION_ID gets the alias "a1" and the name "session_id".
	 */
	private TrackingField(String alias, String name) {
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
