/*
 * Posted to the main handler at the start of each PageDownloadTask run to call the listener's
 * onPagesLoadStart.
 */
package app.core;

class PagesLoadStartNotifier implements Runnable {
    final PageDownloadTask owner;

    PagesLoadStartNotifier(PageDownloadTask task) {
        owner = task;
    }

    @Override
    public void run() {
        owner.listener.onPagesLoadStart();
    }
}
