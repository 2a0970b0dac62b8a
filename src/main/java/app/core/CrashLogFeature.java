/*
 * Represents a crash-log upload as a Feature. The builder turns a tag into a request config, and
 * isSuccessful posts that config through a report task bound to the application context.
 */
package app.core;

import android.content.Context;

public class CrashLogFeature implements Feature {
    private final CrashLogConfig config;
    private final Context context;
    private CrashLogReportTask httpClient;

    public CrashLogFeature(Builder builder) {
        config = builder.config;
        context = builder.context;
        httpClient = new CrashLogReportTask();
    }

    /**
     * Returns a builder with the context already set; setTag must be called before build, or the
     * config stays null.
     */
    public static Builder builder(Context context) {
        return new Builder().setContext(context);
    }

    @Override
    public boolean isSuccessful() {
        return httpClient.handleRequest(context, "POST", config);
    }

    @Override
    public FeatureType getType() {
        return FeatureType.CRASH_LOG;
    }

    @Override
    public FeatureCallback getRetryPolicy() {
        return null;
    }

    public static class Builder {
        private CrashLogConfig config;
        private Context context;

        public Builder setContext(Context context) {
            // Stores the application context rather than the caller's context.
            this.context = context.getApplicationContext();
            return this;
        }

        public Builder setTag(String tag) {
            config = RequestBuilder.getInstance().buildSimpleRequest(tag);
            config.setName(tag);
            return this;
        }

        public CrashLogFeature build() {
            return new CrashLogFeature(this);
        }
    }
}
