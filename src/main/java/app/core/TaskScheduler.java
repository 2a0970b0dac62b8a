package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs the runnables it is given on one named background thread, in order.
 */
public class TaskScheduler {
    private final ExecutorService executor;

    public TaskScheduler(final String name) {
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name);
                t.setDaemon(true);
                return t;
            }
        });
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
