/*
 * Sends a report as a Feature. The builder collects an info object, a reporter created from a
 * class, and the application context. isSuccessful logs the class names, then posts the info
 * through the reporter.
 */
package app.core;

import android.content.Context;
import android.util.Log;

public class ReportFeature<Info extends ReportInfo> implements Feature {
    private final Info info;
    private final Context context;
    private final Reporter<Info> reporter;

    private ReportFeature(Builder<Info> builder) {
        context = builder.context;
        info = builder.info;
        reporter = builder.reporter;
    }

    @Override
    public boolean isSuccessful() {
        // This log line calls getClass on both reporter and info, so both must be set before it
        // runs.
        Log.i("ReportFeature", "Feature:" + getClass().getName() + ", reportor:" + reporter.getClass().getName() + ", info:" + info.getClass().getName());
        return reporter.handleRequest(context, "POST", info);
    }

    @Override
    public FeatureType getType() {
        return FeatureType.REPORT;
    }

    @Override
    public FeatureCallback getRetryPolicy() {
        return null;
    }

    public static class Builder<T extends  ReportInfo> {
        private T info;
        private Reporter<T> reporter;
        private Context context;

        public Builder<T> setInfo(T info) {
            this.info = info;
            return this;
        }

        public Builder<T> setReporterClass(Class<? extends Reporter<T>> clzss) {
            try {
                // Needs a public no-argument constructor; if creation fails, the error is logged
                // and the reporter is left unchanged.
                reporter = clzss.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Builder<T> setContext(Context context) {
            // Stores the application context of the given context.
            this.context = context.getApplicationContext();
            return this;
        }

        public ReportFeature<T> build() {
            return new ReportFeature<T>(this);
        }
    }
}
