package app.core;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * An event report whose toString() renders one JSON object, merging the base event's fields with
 * its own.
 */
public class EventRequest extends EventBase implements ReportInfo{

    private final ShareReportData baseEvent;
    private String eventType;
    private String eventId;
    private String eventJson;
    private String label;
    private String activity;
    private String account;
    private String sessionId;

    public EventRequest(ShareReportData baseEvent) {
        this.baseEvent = baseEvent;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventJson() {
        return eventJson;
    }

    public void setEventJson(String eventJson) {
        this.eventJson = eventJson;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        StringBuilder reportJson = new StringBuilder();
        // baseEvent.toString() goes between the opening brace and a comma, so it must render bare
        // "key":value pairs. Keys use each field's alias when isEnabled() is true and its full
        // name otherwise. Empty label, activity and session id become "". eventJson is inserted
        // unquoted, and becomes {} when empty. Type, id and account have no empty check, so a null
        // prints as "null".
        reportJson.append("{").append(baseEvent.toString()).append(",")
                .append("\"").append(isEnabled() ? EventField.EVENT_TYPE.getAlias() : EventField.EVENT_TYPE.getName())
                .append("\":").append("\"").append(getEventType()).append("\", ")
                .append("\"").append(isEnabled() ? EventField.EVENT_ID.getAlias() : EventField.EVENT_ID.getName())
                .append("\":").append("\"").append(getEventId()).append("\", ")
                .append("\"").append(isEnabled() ? EventField.EVENT_JSON.getAlias() : EventField.EVENT_JSON.getName())
                .append("\":").append(TextUtils.isEmpty(getEventJson()) ? "{}" : getEventJson())
                .append(", ").append("\"").append(isEnabled() ? EventField.LABEL.getAlias() : EventField.LABEL.getName())
                .append("\":").append(JSONObject.quote(getLabel())).append(", ")
                .append("\"").append(isEnabled() ? EventField.ACTIVITY.getAlias() : EventField.ACTIVITY.getName())
                .append("\":").append(JSONObject.quote(getActivity())).append(", ")
                .append("\"").append(isEnabled() ? EventField.ACC.getAlias() : EventField.ACC.getName())
                .append("\":").append(JSONObject.quote(String.valueOf(getAccount()))).append(", ")
                .append("\"").append(isEnabled() ? EventField.SESSION_ID.getAlias() : EventField.SESSION_ID.getName())
                .append("\":").append(JSONObject.quote(getSessionId())).append("}");
        return reportJson.toString();
    }
}
