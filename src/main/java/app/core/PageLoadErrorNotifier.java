/*
 * Posted to the main handler so that a missing target folder or a failed unzip reaches the
 * listener's onPageLoadError.
 */
package app.core;

class PageLoadErrorNotifier implements Runnable {
    final PageDownloadTask owner;

    PageLoadErrorNotifier(PageDownloadTask task) {
        owner = task;
    }

    @Override
    public void run() {
        owner.listener.onPageLoadError();
    }
}
