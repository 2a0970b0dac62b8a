/*
 * Runs on the main thread after a download's read loop ends and reports completion with the bytes
 * written and the expected total, logging both values first.
 */
package app.core;

class DownloadFinishNotifier implements Runnable {
    final FileDownloader2.DownloadResponseHandler handler;
    final long offset;
    final long total;

    DownloadFinishNotifier(FileDownloader2.DownloadResponseHandler handler, long offset, long contentLength) {
        this.handler = handler;
        this.offset = offset;
        this.total = contentLength;
    }

    @Override
    public void run() {
        LogUtils.info("DownloadTask", "finished:" + offset + ":" + total);
        // The listener is read when the post runs, not when it was queued, so a cancel in between
        // drops the completion report.
        if (handler.downloader.listener != null) {
            handler.downloader.listener.onComplete(handler.downloader.taskId, offset, total);
        }
    }
}
