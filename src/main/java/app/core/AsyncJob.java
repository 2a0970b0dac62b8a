package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks in parallel on background threads. A Task's result is handed back on the main
 * thread (ResultDispatchTask posts a ResultPoster to mainHandler). SequenceScheduler is the
 * one-at-a-time counterpart.
 */
public class AsyncJob {
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService executor = Executors.newCachedThreadPool(new AsyncTaskThreadFactory());

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static <IN, OUT> void execute(Task<IN, OUT> task) {
        executor.execute(new ResultDispatchTask(task));
    }

    /**
     * doInBackground runs on a background thread, onPostExecute on the main thread with its
     * result. Tasks written as produce/consume run through the same two steps.
     */
    public abstract static class Task<Input, Output> extends BackgroundTask<Input, Output> {

        public Task(Input input) {
            super(input);
        }

        @SuppressWarnings("unchecked")
        protected Output doInBackground(Input input) {
            return (Output) produce(input);
        }

        protected void onPostExecute(Object result) {
            consume(result);
        }

        protected Object produce(Object input) {
            return null;
        }

        protected void consume(Object result) {
        }

        @Override
        protected Output process(Input input) {
            return doInBackground(input);
        }

        @Override
        protected void onResult(Output result) {
            onPostExecute(result);
        }
    }
}
