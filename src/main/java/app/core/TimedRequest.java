package app.core;

import android.text.TextUtils;

/**
 * A scene (page) report: when it started and ended and how long it lasted, with the base fields
 * in front.
 */
public class TimedRequest extends EventBase implements ReportInfo {

    private final ShareReportData baseEvent;
    private String sessionId;
    private String sceneName;
    private String time;
    private String timestamp;
    private long duration;
    private String extJson;

    public TimedRequest(ShareReportData baseEvent) {
        this.baseEvent = baseEvent;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExtJson(String extJson) {
        this.extJson = extJson;
    }

    @Override
    public String toString() {
        return "{" + baseEvent.toString() + ","
                + field(TrackingField.SESSION_ID, sessionId) + ", "
                + field(TrackingField.ACTIVITIES, sceneName) + ", "
                + field(TrackingField.START_MILLIS, time) + ", "
                + field(TrackingField.END_MILLIS, timestamp) + ", "
                + field(TrackingField.DURATION, String.valueOf(duration)) + ", "
                + "\"" + key(TrackingField.EXT_JSON) + "\":" + (TextUtils.isEmpty(extJson) ? "{}" : extJson) + "}";
    }

    private String key(TrackingField field) {
        return isEnabled() ? field.getAlias() : field.getName();
    }

    private String field(TrackingField field, String value) {
        return "\"" + key(field) + "\":\"" + (TextUtils.isEmpty(value) ? "" : value) + "\"";
    }
}
