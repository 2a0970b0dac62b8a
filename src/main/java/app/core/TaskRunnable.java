/*
 * Runs the task's process on the current thread with the task's stored input, then posts the
 * result to SequenceScheduler's main handler, where onResult receives it.
 */
package app.core;

/**
 * 异步任务
 */
final class TaskRunnable implements Runnable {
    final BackgroundTask task;

    TaskRunnable(final BackgroundTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        final Object result = task.process(task.input);// 耗时任务

        SequenceScheduler.mainHandler.post(new CallbackRunnable(TaskRunnable.this, result));
    }
}
