/*
 * Holds a retry policy, made of a retryable flag and a retry count; the private constructor means
 * it can only be made through the nested Builder, and it has no setters.
 */
package app.core;

public class FeatureCallback {

    private final boolean retryable;
    private int retryCount;

    private FeatureCallback(Builder builder) {
        this.retryCount = builder.retryCount;
        this.retryable = builder.retryable;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Fields stay false and 0 until they are set; each setter returns the builder so calls chain,
     * and build copies the current values into a new policy.
     */
    public static class Builder {
        private boolean retryable;
        private int retryCount;

        public Builder setRetryable(boolean retryable) {
            this.retryable = retryable;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public FeatureCallback build() {
            return new FeatureCallback(this);
        }
    }
}
