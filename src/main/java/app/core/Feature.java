/*
 * Contract for queued work: success, type and retry policy, with a default allowing three retries.
 */
package app.core;

public interface Feature {
    FeatureCallback DEFAULT_POLICY = new FeatureCallback.Builder().setRetryable(true).setRetryCount(3).build();

    boolean isSuccessful();

    FeatureType getType();

    FeatureCallback getRetryPolicy();
}
