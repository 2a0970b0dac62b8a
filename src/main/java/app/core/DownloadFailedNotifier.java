/*
 * Posted to the main handler so that a failed download reaches the listener's onPageLoadError.
 */
package app.core;

class DownloadFailedNotifier implements Runnable {
    final PageDownloadTask owner;

    DownloadFailedNotifier(PageDownloadTask task) {
        owner = task;
    }

    @Override
    public void run() {
        owner.listener.onPageLoadError();
    }
}
