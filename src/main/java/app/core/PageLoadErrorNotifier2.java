/*
 * Runnable that reports a page load error to the listener of the given PageDownloadTask.
 */
package app.core;

class PageLoadErrorNotifier2 implements Runnable {
    final PageDownloadTask listener;
    PageLoadErrorNotifier2(PageDownloadTask listener) {
        this.listener = listener; 
    }
    
    @Override
    public void run() {
        listener.listener.onPageLoadError();
    }
}
