package app.core;

import com.loopj.android.http.AsyncHttpClient;

import java.io.Closeable;
import java.io.IOException;

/**
 * The app's HTTP client: loopj's AsyncHttpClient with the timeout names the app uses.
 */
public class HttpClient2 extends AsyncHttpClient {

    /** Socket (read) timeout in milliseconds. */
    public void setReadTimeout(int timeout) {
        setResponseTimeout(timeout);
    }

    /** Closes a stream, ignoring a null one and any failure. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
