/*
 * Wraps the writing of one named log record as a Feature. The builder stamps the record with its
 * name and creation time. isSuccessful passes the record to a logger built with the builder's
 * level.
 */
package app.core;

import android.util.Log;

public class LogsFeature implements Feature {
    private final LogData logData;
    private final int maxCount;
    private final Logger2 logger;

    private LogsFeature(Builder builder) {
        logData = builder.logData;
        // The builder's level is stored as maxCount and passed to the logger's constructor.
        maxCount = builder.level;
        logger = new Logger2(maxCount);
    }

    @Override
    public boolean isSuccessful() {
        Log.i("LogsFeature", "Feature:" + getClass().getName());
        if (logger != null) {
            logger.write(logData);
        }

        // Reports success whatever the write does.
        return true;
    }

    @Override
    public FeatureType getType() {
        return FeatureType.LOGS;
    }

    @Override
    public FeatureCallback getRetryPolicy() {
        return null;
    }

    public static LogsFeature create(int level, String name) {
        return new Builder(name).setLevel(level).build();
    }

    static class Builder {
        private LogData logData;
        private int level;

        public Builder(String logName) {
            logData = new LogData();
            logData.setName(logName);
            // The timestamp is taken when the builder is created, not when the record is written.
            logData.setTimestamp(System.currentTimeMillis());
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public LogsFeature build() {
            return new LogsFeature(this);
        }
    }
}
