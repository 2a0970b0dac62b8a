/*
 * Gives each thread its own yyyy-MM-dd SimpleDateFormat, created on first get, because that
 * formatter keeps mutable state.
 */
package app.core;

import java.text.SimpleDateFormat;

final class DateThreadLocal extends ThreadLocal {
    DateThreadLocal() {
    }

    @Override
    protected Object initialValue() {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }
}
