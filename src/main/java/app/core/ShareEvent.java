/*
 * Records a share scene with the moment it happened. create takes the current time in milliseconds
 * and also stores it in the form DeviceInfo.formatTime gives. The immutable event comes from the
 * inner Builder. toString writes the three values as a JSON-like object.
 */
package app.core;

public class ShareEvent {

    private final String time;
    private final String sceneName;
    private final long timestamp;

    private ShareEvent(Builder builder) {

        time = builder.time;
        timestamp = builder.timestamp;
        sceneName = builder.sceneName;

    }

    public static ShareEvent create(String sceneName) {
        // One clock read feeds both fields, so time and timestamp always describe the same moment.
        final long timestamp = System.currentTimeMillis();
        final String time = DeviceInfo.formatTime(timestamp);
        return new Builder(time, timestamp, sceneName).build();
    }

    @Override
    public String toString() {
        StringBuilder jsonStringBuilder = new StringBuilder();
        // Values are added as they are, with no escaping, and the numeric timestamp is written in
        // quotes. For scene "page" and timestamp 12345 the output is
        // {"time":"…","scene_name":"page","timestamp":"12345"}.
        jsonStringBuilder.append("{").append("\"time\":\"").append(time).append("\",")
                .append("\"scene_name\":\"").append(sceneName).append("\",")
                .append("\"timestamp\":\"").append(timestamp).append("\"").append("}");
        return jsonStringBuilder.toString();
    }

    public String getTime() {
        return time;
    }

    public String getSceneName() {
        return sceneName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * create() is the only shown caller, and it fills all three fields at once.
     */
    static class Builder {
        private String time;
        private String sceneName;
        private long timestamp;

        public Builder(String time, long timestamp, String sceneName) {
            this.time = time;
            this.timestamp = timestamp;
            this.sceneName = sceneName;
        }

        public ShareEvent build() {
            return new ShareEvent(this);
        }
    }
}
