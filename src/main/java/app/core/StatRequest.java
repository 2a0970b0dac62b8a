package app.core;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * An error report (type and the error text as id), with the base fields in front.
 */
public class StatRequest extends EventBase implements ReportInfo {

    private final ShareReportData baseEvent;
    private String id;
    private String type;
    private String extJson;

    public StatRequest(ShareReportData baseEvent) {
        this.baseEvent = baseEvent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setExtJson(String extJson) {
        this.extJson = extJson;
    }

    @Override
    public String toString() {
        return "{" + baseEvent.toString() + ","
                + "\"type\":" + JSONObject.quote(type) + ", "
                + "\"id\":" + JSONObject.quote(id) + ", "
                + "\"ext_json\":" + (TextUtils.isEmpty(extJson) ? "{}" : extJson) + "}";
    }
}
