package app.core;

/**
 * Hands a task's result to its onResult on the main thread (the AsyncJob counterpart of
 * CallbackRunnable).
 */
final class ResultPoster implements Runnable {
    final ResultDispatchTask dispatcher;
    final Object result;

    ResultPoster(ResultDispatchTask dispatcher, Object result) {
        this.dispatcher = dispatcher;
        this.result = result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        dispatcher.source.onResult(result);
    }
}
