/*
 * Starts an AsyncTask on the shared thread pool, so it can run alongside other tasks instead of
 * waiting in the default serial queue.
 */
package app.core;

import android.os.AsyncTask;

class AsyncTaskExecutor {
    static <Params, Progress, Result> void executeParallel(AsyncTask<Params, Progress, Result> task,
                                                                       Params... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
