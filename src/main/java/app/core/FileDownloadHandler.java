/*
 * Adapts loopj's file download callbacks to a Downloader.DownloadListener. The start, success and
 * failure events pass straight through. Each callback checks the listener for null, so a handler
 * made without a listener still downloads into the target file and reports nothing.
 */
package app.core;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

final class FileDownloadHandler extends FileAsyncHttpResponseHandler {

    final Downloader.DownloadListener listener;

    FileDownloadHandler(File target, Downloader.DownloadListener listener) {
        super(target);
        this.listener = listener;
    }

    /**
     * Runs the base onStart first, then tells the listener, if there is one, through onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File responseBody) {
        // Headers are dropped and only the status code and the downloaded file reach the listener.
        if (this.listener != null) {
            this.listener.onSuccess(statusCode, responseBody);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable error, File responseBody) {
        // The Throwable is not passed on, so the listener sees only the status code and whatever
        // file the base class supplies.
        if (this.listener != null) {
            this.listener.onFailure(statusCode, responseBody);
        }
    }
}
