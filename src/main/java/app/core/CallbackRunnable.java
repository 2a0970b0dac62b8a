/*
 * TaskRunnable posts this to the main handler, where it hands the computed result to the task's
 * onResult on that handler's thread.
 */
package app.core;

class CallbackRunnable implements Runnable {
    final TaskRunnable dispatcher;
    final Object result;

    CallbackRunnable(final TaskRunnable dispatcher, final Object result) {
        this.dispatcher = dispatcher;
        this.result = result;
    }

    @Override
    public void run() {
        dispatcher.task.onResult(result);
    }
}
