/*
 * Names each thread it creates "ModernAsyncTask #n", with n counting up from 1 across this
 * factory's calls; the atomic counter gives concurrent callers distinct numbers.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AsyncTaskThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "ModernAsyncTask #" + threadCount.getAndIncrement());
    }
}
