package app.core;

/**
 * Keys of an event report (EventRequest): a short alias and the full name.
 */
public enum EventField {
    EVENT_TYPE("b0", "event_type"),
    EVENT_ID("b1", "event_id"),
    EVENT_JSON("b2", "event_json"),
    LABEL("b3", "label"),
    ACTIVITY("b4", "activity"),
    ACC("b5", "acc"),
    SESSION_ID("b6", "session_id");

    private final String alias;
    private final String name;

    EventField(String alias, String name) {
        this.alias = alias;
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }
}
