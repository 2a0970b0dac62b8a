package app.core;

final class ResultDispatchTask implements Runnable {
    final BackgroundTask source;

    ResultDispatchTask(BackgroundTask source) {
        this.source = source;
    }

    @Override
    public void run() {
        // process runs on whichever thread runs this task. The result is then posted to
        // AsyncJob.mainHandler.
        Object result = source.process(source.input);
        AsyncJob.mainHandler.post(new ResultPoster(this, result));
    }
}
