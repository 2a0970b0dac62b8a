/*
 * Analytics event kinds, each carrying a four-digit code string that toString returns; fromString
 * maps a code back to its constant, ignoring case, and returns null for null or unknown codes.
 */
package app.core;

public enum EventType {
	T_INSTALL("1000"),
	T_UNINSTALL("1001"),
	T_COMMON_CLICK("1100"),
	T_COMMON_INPUT("1101"),
	T_SPECIAL_CLICK("1110"),
	T_FUNCTIONAL("1200"),
	T_LOGON("2000"),
	T_REGISTER("2001"),
	T_SETUP("2010"),
	T_EXCEPTION("2100"),
	T_SOCIAL("3000"),
	T_CLASSPLAYER("4000"),
	T_CT("5000"),
	;

	public String toString() {
		return value;
	}

	public static EventType fromString(String text) {
		if (text != null) {
			for (EventType b : EventType.values()) {
				if (text.equalsIgnoreCase(b.toString())) {
					return b;
				}
			}
		}
		return null;
	}

	EventType (String value) {
		this.value = value;
	}

	String value;
}
