/*
 * Downloads one URL into a file, resuming from a byte offset through an HTTP Range header and
 * appending what arrives. The constructor validates its input, creates the target file and
 * configures the client; start sends the request and cancel stops the transfer. The inner response
 * handler streams the body to disk on the client's worker thread and updates the shared counters
 * there, while start, failure, resume and completion events are posted to the main thread through
 * the handler. The cancelled flag is the only signal between the caller's thread and the reading
 * loop.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quavivik.common.anotation.UISafe;
import com.quavivik.common.anotation.UIUnSafe;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;

public class FileDownloader2 {
    private String url;

    private String storePath;

    DownloadListener listener;

    /**
     * Starts at zero so the first chunk read always produces a progress report.
     */
    private long lastProgressTime = 0;

    private long totalBytes;

    private long downloadedBytes;

    /**
     * Advanced as bytes are written, so a later start on this instance asks the server for the
     * remainder instead of the whole file.
     */
    private long resumeOffset;

    private DownloadResponseHandler responseHandler;

    long taskId;

    private HttpClient2 httpClient = ClientFactory.createClient();

    /**
     * Written by cancel on the caller's thread and read by the worker's loop, so it is volatile to
     * make the change visible there.
     */
    private volatile boolean cancelled = false;

    /**
     * Bound to the main looper, so every Runnable posted through it runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        @UISafe void onPrepare(long taskId);

        @UISafe void onDisconnected(long taskId);

        @UISafe void onFailure(long taskId, int statusCode, int errorCode, String errorMsg);

        @UIUnSafe void onProgress(long taskId, long currentBytes, long totalBytes);

        @UISafe void onComplete(long taskId, long currentBytes, long totalBytes);

        @UISafe void onCancel(long taskId, long currentBytes, long totalBytes);

        @UISafe void onResume(long taskId, long currentBytes, long totalBytes);
    }

    public FileDownloader2(long taskId, String url, String storePath,long resumeOffset, DownloadListener listener) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is null");
        }

        if (TextUtils.isEmpty(storePath)) {
            throw new IllegalArgumentException("storePath is null");
        }
        // A negative offset becomes 0, which makes start request the whole file.
        if(resumeOffset < 0){
            resumeOffset = 0;
        }
        this.resumeOffset = resumeOffset;
        this.taskId = taskId;
        this.url = url;
        this.storePath = storePath;
        this.listener = listener;

        // The file is created up front so it exists even before any data arrives.
        FileUtils.createFile(storePath);

        responseHandler = new DownloadResponseHandler(storePath);
        // When NetworkConfig.getAppKey() is non-empty and getRetryCount() is positive, those two
        // values become the host and port of a proxy for every request from this client.
        if (!TextUtils.isEmpty(NetworkConfig.getAppKey()) && NetworkConfig.getRetryCount() > 0) {
            HttpHost proxyServer = new HttpHost(NetworkConfig.getAppKey(), NetworkConfig.getRetryCount());
            httpClient.getHttpClient().getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxyServer);
        }

        httpClient.setConnectTimeout(NetworkConfig.getConnectTimeout());
        httpClient.setReadTimeout(NetworkConfig.getReadTimeout());
    }

    public void start() {
        // For a resumeOffset of 5000 the header is "bytes=5000-", meaning everything from byte
        // 5000 to the end.
        httpClient.addHeader("Range", "bytes=" + resumeOffset + "-");
        httpClient.get(url, null, responseHandler);
        // onPrepare fires right after the request is handed to the client, so the response
        // callbacks may run before or after it.
        if (listener != null) {
            listener.onPrepare(taskId);
        }
    }

    /**
     * Setting the flag stops the reading loop after the chunk in progress; bytes already written
     * stay in the file.
     */
    public void cancel() {
        cancelled = true;

        if (listener != null) {
            listener.onCancel(taskId, downloadedBytes, totalBytes);
            // Clearing the listener silences every later callback from this download, including
            // the posted notifiers, which read it at run time.
            listener = null;
        }
    }

    public long getTaskId(){
        return taskId;
    }

    /**
     * Receives the HTTP response for the owning download and writes its body to disk itself,
     * reporting through the owner's listener.
     */
    class DownloadResponseHandler extends FileAsyncHttpResponseHandler {
        // lets the main-thread notifiers reach the owning downloader
        final FileDownloader2 downloader = FileDownloader2.this;

        public DownloadResponseHandler(String storePath) {
            super(new File(storePath),true);
        }
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {

            // Error code 2 marks a failed HTTP response, and the message is null here.
            if (listener != null) {
                listener.onFailure(taskId,statusCode,2,null);
            }

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, File file) {

        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // the connection is over
            if (listener != null) {
                listener.onDisconnected(taskId);
            }
        }

        @Override
        protected byte[] getResponseData(HttpEntity entity) throws IOException {
            if (entity != null) {
                // The counter starts at the resume offset, so reported positions are absolute
                // positions within the file.
                long bytesCopied = resumeOffset;
                InputStream instream = entity.getContent();
                // The entity length covers only the remaining bytes, and an unknown length is -1;
                // with offset 4096 and 1000 remaining bytes the total is 5096, and with offset 0
                // and an unknown length max(0, -1) gives 0.
                long contentLength =Math.max(0,resumeOffset + entity.getContentLength());
                // A total of 0 sends the transfer down the failure path, which posts a report with
                // error code 1 and writes nothing.
                if (contentLength <= 0) {// 防止出现异常
                    HttpClient2.close(instream);
                    handler.post(new DownloadStartNotifier(this));
                    return null;
                }
                // Posted before any bytes are read, so the main thread learns the starting offset
                // and total first.
                handler.post(new DownloadProgressNotifier(this,resumeOffset,contentLength));
                if (cancelled) { // paused before the answer came: its file is left as it is
                    HttpClient2.close(instream);
                    return null;
                }
                File file = this.getTargetFile();
                if (!file.exists()) {
                    FileUtils.createFile(file.getAbsolutePath());
                }
                // Opened in append mode, so new bytes land after the bytes kept from earlier
                // attempts, matching the Range request.
                FileOutputStream buffer = new FileOutputStream(file, true);
                if (instream != null) {
                    try {
                        byte[] tmp = new byte[1024 * 10];
                        int l;
                        // The loop ends at end of stream, when the worker thread is interrupted,
                        // or when cancel sets the flag.
                        while ((l = instream.read(tmp)) != -1 && !Thread.currentThread().isInterrupted() && !cancelled) {
                            bytesCopied += l;
                            buffer.write(tmp, 0, l);
                            totalBytes = contentLength;
                            downloadedBytes = bytesCopied;
                            // Shared counters are updated after each chunk, so cancel reports the
                            // latest position.
                            resumeOffset = bytesCopied;
                            long now = System.currentTimeMillis();
                            // The listener is copied into a local first, because cancel can set
                            // the field to null between the check and the call.
                            DownloadListener currentListener = listener;
                            // Limits progress reports to one per 100 ms; they run on the worker
                            // thread, not the main thread.
                            if (now - lastProgressTime >= 100 && currentListener != null) {
                                currentListener.onProgress(taskId, bytesCopied, contentLength);
                                lastProgressTime = System.currentTimeMillis();
                            }
                        }
                    } finally {
                        // The finally block closes both streams and posts the completion report
                        // even when reading throws, so a partial download still reports how far it
                        // got.
                        buffer.flush();
                        HttpClient2.close(instream);
                        HttpClient2.close(buffer);
                        handler.post(new DownloadFinishNotifier(this,bytesCopied,contentLength));
                    }
                }
            }
            // Returning null leaves the base handler with no in-memory body, since the bytes were
            // already written to disk.
            return null;
        }
    }
}
