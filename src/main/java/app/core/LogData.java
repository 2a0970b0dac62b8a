/*
 * Plain holder for a log entry's timestamp and name, set and read through getters and setters with
 * no validation.
 */
package app.core;

/**
 * Log数据实体.
 */
public class LogData {
    private long timestamp;
    private String name;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
