/*
 * Provides the connect, read and cleanup steps for background HTTP tasks, while subclasses supply
 * the URL and headers. A subclass opens the connection, writes to it, reads the response and then
 * calls closeAll. All these steps share the connection and stream fields, so one instance can
 * handle only one request at a time.
 */
package app.core;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpHead;

public abstract class HttpAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    protected HttpURLConnection connection;
    /**
     * One 2 KB buffer, reused by every read on this task.
     */
    private byte[] buffer = new byte[2048];
    private InputStream inputStream;
    private GZIPInputStream gzipStream;
    private ByteArrayOutputStream outputBuffer;

    protected abstract String getUrl();

    protected abstract HttpHead createHeaders();

    /**
     * Returns false when the URL is malformed or opening fails. The connection is only configured,
     * not yet connected, so callers can still write a request body.
     */
    protected boolean openConnection3(final String url, final HttpHead headers, final String method) {
        boolean success = true;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod(method);
            // Both timeouts are 30000 ms, which is 30 seconds.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // Copies every header from the HttpHead onto the request; the HttpHead serves only as
            // a header container.
            for (Header header : headers.getAllHeaders()) {
                connection.addRequestProperty(header.getName(), header.getValue());
            }
        } catch (MalformedURLException e) {
            success = false;
            e.printStackTrace();
        } catch (IOException e) {
            success = false;
            e.printStackTrace();
        }

        return success;
    }

    protected final byte[] readResponse() throws IOException {
        int read = 0;
        inputStream = connection.getInputStream();
        outputBuffer = new ByteArrayOutputStream();
        String encoding = connection.getContentEncoding();
        // A Content-Encoding that contains "gzip" sends reading through a decompressing stream.
        if (encoding != null && encoding.indexOf("gzip") != -1) {
            gzipStream = new GZIPInputStream(inputStream);
            while ((read = gzipStream.read(buffer)) != -1) {
                outputBuffer.write(buffer, 0, read);
            }
        } else {
            while ((read = inputStream.read(buffer)) != -1) {
                outputBuffer.write(buffer, 0, read);
            }
        }

        // Returns the whole body in memory, once read has returned -1 to mark the end of the
        // stream.
        return outputBuffer.toByteArray();
    }

    /**
     * Closes each resource on its own, logging any failure, and nulls each field, so a second call
     * does nothing.
     */
    protected final void closeAll() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            inputStream = null;
        }
        if (gzipStream != null) {
            try {
                gzipStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            gzipStream = null;
        }
        if (outputBuffer != null) {
            try {
                outputBuffer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputBuffer = null;
        }
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
