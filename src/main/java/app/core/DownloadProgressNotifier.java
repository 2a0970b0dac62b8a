/*
 * Runs on the main thread when a response body starts arriving and reports, through onResume, the
 * offset the transfer begins from together with the expected total.
 */
package app.core;

class DownloadProgressNotifier implements Runnable {
    final FileDownloader2.DownloadResponseHandler handler;
    final long offset;
    final long total;

    DownloadProgressNotifier(FileDownloader2.DownloadResponseHandler handler, long offset, long contentLength) {
        this.handler = handler;
        this.offset = offset;
        this.total = contentLength;
    }

    @Override
    public void run() {
        if (handler.downloader.listener != null) {
            // Checks the listener at run time, since a cancel between the post and the run clears
            // it.
            handler.downloader.listener.onResume(handler.downloader.taskId, offset, total);
        }
    }
}
