/*
 * Per-thread yyyy-MM-dd HH:mm:ss SimpleDateFormat, built on a thread's first get so threads do not
 * share one formatter.
 */
package app.core;

import java.text.SimpleDateFormat;

final class DateTimeThreadLocal extends ThreadLocal {
    DateTimeThreadLocal() {
    }

    @Override
    protected Object initialValue() {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}
