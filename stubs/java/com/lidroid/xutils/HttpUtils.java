// Stand-in for xUtils 2 (com.lidroid.xutils): HttpUtils runs an http request with Apache httpclient on a
// background thread and calls the RequestCallBack (onStart, then onSuccess with the body as a String, or onFailure)
// on the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpUtils");
            t.setDaemon(true);
            return t;
        }
    });

    private int soTimeout = 15000;
    private int connTimeout = 15000;

    public HttpUtils configSoTimeout(int timeout) {
        soTimeout = timeout;
        return this;
    }

    public HttpUtils configTimeout(int timeout) {
        connTimeout = timeout;
        return this;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) callBack.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ResponseInfo<T> info = null;
                HttpException error = null;
                try {
                    info = execute(method, url, params);
                } catch (HttpException e) {
                    error = e;
                } catch (Throwable e) {
                    error = new HttpException(String.valueOf(e), e);
                }
                final ResponseInfo<T> success = info;
                final HttpException failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack == null) return;
                        if (failure != null) callBack.onFailure(failure, failure.getMessage());
                        else callBack.onSuccess(success);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> ResponseInfo<T> execute(HttpRequest.HttpMethod method, String url, RequestParams params) throws Exception {
        URIBuilder uri = new URIBuilder(url);
        RequestBuilder builder = RequestBuilder.create(method.name());
        if (params != null) {
            uri.addParameters(params.getQueryStringParams());
            for (NameValuePair p : params.getHeaders()) builder.addHeader(p.getName(), p.getValue());
            if (!params.getBodyParams().isEmpty()) {
                builder.setEntity(new UrlEncodedFormEntity(params.getBodyParams(), "UTF-8"));
            }
        }
        HttpUriRequest request = builder.setUri(uri.build()).build();
        RequestConfig config = RequestConfig.custom().setSocketTimeout(soTimeout)
                .setConnectTimeout(connTimeout).setConnectionRequestTimeout(connTimeout).build();
        // Plain http only: httpclient's TLS factory does not load beside Android's own org.apache.http classes.
        Registry<ConnectionSocketFactory> schemes = RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", PlainConnectionSocketFactory.getSocketFactory()).build();
        CloseableHttpClient client = HttpClients.custom().setDefaultRequestConfig(config)
                .setConnectionManager(new BasicHttpClientConnectionManager(schemes)).build();
        try {
            CloseableHttpResponse response = client.execute(request);
            try {
                int status = response.getStatusLine().getStatusCode();
                HttpEntity entity = response.getEntity();
                String body = entity == null ? null : EntityUtils.toString(entity, "UTF-8");
                if (status >= 300) {
                    throw new HttpException(status, response.getStatusLine().getReasonPhrase());
                }
                return new ResponseInfo<T>((T) body, status);
            } finally {
                response.close();
            }
        } finally {
            client.close();
        }
    }
}
