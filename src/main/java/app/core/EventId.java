/*
 * Maps fixed event names to numeric string codes and back.
 */
package app.core;

public enum EventId {

    ID_INSTALL_SUCCESS("100001"),

    ID_CLICK_LINK("111001"),

    ID_CLICK_LABEL("111002"),

    ID_REGISTER_SUCCESS("200101"),

    ID_SHARE("300001"),

    ID_SHARE_FAIL("300002"),

    ID_LIKE("300003"),

    ID_COMMENT("300004");


    String value;

    EventId(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Compares the input with each code, ignoring case, and returns the first match; null input or
     * an unknown code gives null, e.g. "300001" gives ID_SHARE.
     */
    public static EventId fromString(String value) {
        if (value == null) {
            return null;
        }
        for (EventId eventId : values()) {
            if (value.equalsIgnoreCase(eventId.toString())) {
                return eventId;
            }
        }
        return null;
    }
}
