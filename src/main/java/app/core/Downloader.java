package app.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file on a background thread; the listener hears the result on the main
 * thread.
 */
public class Downloader {

    public interface DownloadListener {
        void onStart();

        void onSuccess(int responseCode, File file);

        void onFailure(int responseCode, File file);
    }

    public static void download(final String url, final String fileName, final DownloadListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        listener.onStart();
        AsyncJob.execute(new Runnable() {
            @Override
            public void run() {
                final File file = new File(fileName);
                int code = 0;
                boolean ok = false;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        code = connection.getResponseCode();
                        if (code == HttpURLConnection.HTTP_OK) {
                            file.getParentFile().mkdirs();
                            InputStream in = connection.getInputStream();
                            try {
                                OutputStream out = new FileOutputStream(file);
                                try {
                                    byte[] buffer = new byte[8192];
                                    for (int n; (n = in.read(buffer)) > 0; ) {
                                        out.write(buffer, 0, n);
                                    }
                                } finally {
                                    out.close();
                                }
                            } finally {
                                in.close();
                            }
                            ok = true;
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    LogUtils.info("Downloader", url + " " + e);
                }
                final int responseCode = code;
                final boolean success = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onSuccess(responseCode, file);
                        } else {
                            listener.onFailure(responseCode, file);
                        }
                    }
                });
            }
        });
    }
}
