package app.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends an ApiPath on a background thread and hands the parsed answer to the handler on the main
 * thread: handleResult when the HTTP status is 2xx and the body's "status" is 0, else canHandle and
 * handleFailure.
 */
public class ApiClient {

    public <D extends Serializable> void request(final ApiPath path, final Class<D> dataClass,
                                                 final BaseResponseHandler<D> listener) {
        final BaseResponseHandler<D> handler = listener == null ? BaseResponseHandler.EMPTY : listener;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        handler.onStart();
        AsyncJob.execute(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                String body = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(path.url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.setRequestProperty("HJUserAgent", HJSdk.getInstance().getUserAgent());
                    if (!path.params.isEmpty()) {
                        StringBuilder form = new StringBuilder();
                        for (Map.Entry<String, String> param : path.params.entrySet()) {
                            if (form.length() > 0) {
                                form.append('&');
                            }
                            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                        }
                        connection.setDoOutput(true);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = connection.getOutputStream();
                        try {
                            out.write(form.toString().getBytes("UTF-8"));
                        } finally {
                            out.close();
                        }
                    }
                    status = connection.getResponseCode();
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    if (in != null) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        try {
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                bytes.write(buffer, 0, n);
                            }
                        } finally {
                            in.close();
                        }
                        body = bytes.toString("UTF-8");
                    }
                } catch (Exception e) {
                    LogUtils.info("ApiClient", path.url + " " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final int statusCode = status;
                final String content = body;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(statusCode, content, dataClass, handler);
                    }
                });
            }
        });
    }

    private static <D extends Serializable> void deliver(int statusCode, String content, Class<D> dataClass,
                                                         BaseResponseHandler<D> handler) {
        D data = content == null ? null : JsonUtils.fromJson(content, dataClass);
        int code = -1;
        try {
            JsonElement status = ((JsonObject) new JsonParser().parse(content)).get("status");
            code = status == null ? -1 : status.getAsInt();
        } catch (Exception e) {
            // not an answer of the service
        }
        if (data == null) {
            try {
                data = dataClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data instanceof AccountResult) {
                ((AccountResult) data).setCode(-1);
            }
        }
        if (statusCode / 100 == 2 && code == 0) {
            handler.handleResult(data, null, statusCode);
        } else if (!handler.canHandle(data, statusCode)) {
            handler.handleFailure(data, null, statusCode);
        }
        handler.onFinish();
    }
}
