/*
 * Runs on the main thread when a response has no usable length and reports it through onFailure,
 * with status 200, error code 1 and an empty message.
 */
package app.core;

class DownloadStartNotifier implements Runnable {
    final FileDownloader2.DownloadResponseHandler responseHandler;

    DownloadStartNotifier(FileDownloader2.DownloadResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void run() {
        if (responseHandler.downloader.listener != null) {
            // Error code 1 marks the missing-length case, apart from code 2, which the response
            // handler uses for HTTP failures.
            responseHandler.downloader.listener.onFailure(responseHandler.downloader.taskId, 200, 1, "");
        }
    }
}
