/*
 * Holds the fields of a push registration or report request and renders them as a JSON object
 * string in toString. addTags collects tags into a set, so duplicates collapse. Null string fields
 * are written as empty strings, and tagsToJson writes the tag array.
 */
package app.core;

import android.annotation.SuppressLint;

import java.util.HashSet;
import java.util.Iterator;

public class PushRequest {
    private String appId;
    /**
     * Created by the first addTags call that gets a non-null string, and null until then.
     */
    private HashSet<String> tags;
    /**
     * Must be set before toString, which calls name() on it without a null check and would throw
     * NullPointerException.
     */
    private PushPlatform platform;
    private String token;
    private String registrationId;
    private String alias;
    private String deviceId;
    private String reportType;

    /**
     * The lowercase constant name is written as the ostype value, so MIUI becomes "miui".
     */
    public static enum PushPlatform {
        IOS,
        MIUI,
        ANDROID;
    }

    public PushRequest() {
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public PushPlatform getPlatform() {
        return this.platform;
    }

    public void setPlatform(PushPlatform platform) {
        this.platform = platform;
    }

    public HashSet<String> getTags() {
        return this.tags;
    }

    /**
     * split treats delimiter as a regular expression, so a delimiter such as "|" has to be
     * escaped. For example, "a,b,a" with "," adds a and b. A null string returns early and leaves
     * tags as they were.
     */
    public void addTags(String tagString, String delimiter) {
        if (tagString == null) {
            return;
        }

        if (this.tags == null) {
            // The initial capacity of 8 only sizes the set; it still grows as needed.
            this.tags = new HashSet(8);
        }

        // Interior empty pieces, such as the middle of "a,,b", are stored but skipped later by
        // tagsToJson. Trailing empty pieces are dropped by split.
        String[] tagArray = tagString.split(delimiter);
        int length = tagArray.length;
        for (int i = 0; i < length; ++i) {
            this.tags.add(tagArray[i]);
        }
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRegistrationId() {
        return this.registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getReportType() {
        return this.reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    @Override
    @SuppressLint(value={"DefaultLocale"}) public String toString() {
        StringBuilder builder = new StringBuilder();
        // Values are placed between quotes verbatim, with no JSON escaping. Example output:
        // {"appid":"x","deviceid":"","alias":"","ostype":"android","tags":[],"token":"","registration_id":"","report_type":""}.
        builder.append("{").append("\"appid\":").append("\"").append(this.getAppId() == null ? "" : this.getAppId()).append("\"").append(",\"deviceid\":").append("\"").append(this.getDeviceId() == null ? "" : this.getDeviceId()).append("\"").append(",\"alias\":").append("\"").append(this.getAlias() == null ? "" : this.getAlias()).append("\"").append(",\"ostype\":").append("\"").append(this.getPlatform().name().toLowerCase()).append("\"").append(",\"tags\":").append(this.tagsToJson(this.getTags())).append(",\"token\":").append("\"").append(this.getToken() == null ? "" : this.getToken()).append("\"").append(",\"registration_id\":").append("\"").append(this.getRegistrationId() == null ? "" : this.getRegistrationId()).append("\"").append(",\"report_type\":").append("\"").append(this.getReportType() == null ? "" : this.getReportType()).append("\"").append("}");
        return builder.toString();
    }

    /**
     * A null set gives "[]". Each non-empty tag is appended as a quoted string, in the set's
     * iteration order.
     */
    private String tagsToJson(HashSet<String> tags) {
        String json;
        if(tags == null) {
            json = "[]";
        }
        else {
            int count = 0;
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            Iterator iterator = this.tags.iterator();
            while(iterator.hasNext()) {
                String tag = (String) iterator.next();
                if(tag.length() == 0) {
                    continue;
                }
                // A comma goes before each written tag after the first, so skipped empty tags
                // leave no stray commas. For example, a, empty, b in iteration order gives
                // ["a","b"].
                if(count != 0) {
                    builder.append(",");
                }

                builder.append("\"").append(tag).append("\"");
                ++count;
            }

            builder.append("]");
            json = builder.toString();
        }

        return json;
    }
}
