/*
 * Holds retry settings built from a Builder: an enabled flag, the return codes that trigger a
 * retry, and a timeout.
 */
package app.core;

/**
 * 重试机制
 *
 */
public class RetryPolicy2 implements ReportInfo {
    public static final RetryPolicy2 DEFAULT = new Builder().build();

    private final int[] retryCodes;
    private final boolean enabled;
    private final int timeout;

    private RetryPolicy2(Builder builder) {
        this.enabled = builder.enabled;
        this.retryCodes = builder.retryCodes;
        this.timeout = builder.timeout;
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * The Builder has no setters, so every policy it builds, DEFAULT included, carries these
     * defaults.
     */
    public static class Builder {
        // 是否开启重试机制
        private boolean enabled = true;

        // 出现以下返回码时重试（默认2，3，4）
        private int[] retryCodes = new int[]{
                2, 3, 4
        };

        // 超时时间（默认20）
        private int timeout = 20;

        public RetryPolicy2 build() {
            return new RetryPolicy2(this);
        }
    }
}
