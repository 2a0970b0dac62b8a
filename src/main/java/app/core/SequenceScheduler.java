/*
 * Runs queued runnables one at a time. Each submission is appended to a copy-on-write queue, and
 * runNext hands the head to a background scheduler only while no task is current.
 */
package app.core;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class SequenceScheduler {
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    static volatile Runnable current;
    private static TaskScheduler scheduler = new TaskScheduler("sequence_task_scheduler");
    private static CopyOnWriteArrayList<Runnable> queue = new CopyOnWriteArrayList<Runnable>();

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void execute(Runnable runnable) {
        enqueue(runnable);
    }

    @Deprecated
    public static <IN, OUT> void execute(Task<IN, OUT> task) {
        executeTask(task);
    }

    private static <IN, OUT> void executeTask(BackgroundTask<IN, OUT> task) {
        // A null task is dropped without touching the queue.
        if (task != null) {
            Runnable runnable = new TaskRunnable(task);
            enqueue(runnable);
        }
    }

    private static void enqueue(Runnable runnable) {
        // A null runnable is skipped, but runNext still runs, so a waiting task can start.
        if (runnable != null)
            queue.add(runnable);
        runNext();
    }

    static synchronized void runNext() {
        // Synchronized so two callers cannot both claim current; the queue moves on only once
        // current is cleared.
        if (current != null || queue.isEmpty()) return;

        current = queue.remove(0);
        scheduler.execute(new PendingTaskRunner());
    }

    @Deprecated
    public abstract static class Task<Input, Output> extends BackgroundTask<Input, Output> {

        public Task(Input input) {
            super(input);
        }
    }
}
