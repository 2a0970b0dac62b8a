/*
 * Sends an ApiRequest through an HttpClient2 and delivers the reply to a BaseResponseHandler. send
 * picks a client, copies the user agent and headers, chooses the HTTP verb from the first marker
 * interface the request implements, and records the returned RequestHandle in a static map keyed
 * by tag so that cancelRequests can stop it. Cacheable requests with caching on go to CacheManager
 * first, and CacheLoadCallback issues their GET once the lookup returns. ResponseHandler parses
 * each reply into dataClass, routes failures and non-success codes through dispatchResult, and
 * saves the raw body to the cache only on success.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * App Http 请求抽象层
 */

public class BaseHttpRequest {

    private static final String tag = BaseHttpRequest.class.getSimpleName();
    /**
     * Static, so it is shared by every instance: each tag maps to the handles started under it, in
     * a plain LinkedHashMap with no synchronization.
     */
    private static Map<Object, List<RequestHandle>> requestsByTag = new LinkedHashMap<>();

    private Response response;

    public BaseHttpRequest() {
        // Runs on every construction so CacheManager is ready before send calls loadCache or
        // ResponseHandler calls saveCache.
        CacheManager.getInstance().init(SdkContext.getInstance().getApplication());
    }

    protected boolean isCacheEnabled() {
        return false;
    }

    /**请求发出之后回调*/
    protected void onRequestComplete() {

    }

    /**
     * Both client hooks return null here, so send takes its client from ClientFactory unless a
     * subclass overrides one of them.
     */
    @Deprecated
    protected HttpClient2 createClient() {
        return null;
    }

    protected HttpClient2 createClient(boolean isCache) {
        return null;
    }

    public static void cancelRequests(Object tag) {
        if (tag == null) {
            return;
        }

        List<RequestHandle> requests = requestsByTag.get(tag);
        if (!CollectionUtils.isEmpty(requests)) {
            for (RequestHandle request : requests) {
                request.cancel(true);
            }
            requests.clear();
        }
        requestsByTag.remove(tag);
    }

    final void addRequest(Object tag, RequestHandle request) {
        // Requests without a tag are never tracked, so requests from execute, which passes a null
        // tag, cannot be cancelled by tag.
        if (tag == null) {
            return;
        }

        List<RequestHandle> requests = requestsByTag.get(tag);

        // A non-empty list is appended to; a missing or empty list is replaced by a new
        // one-element list.
        if (!CollectionUtils.isEmpty(requests)) {
            requests.add(request);
            return;
        }

        List<RequestHandle> innerRequests = new ArrayList<RequestHandle>();
        innerRequests.add(request);
        requestsByTag.put(tag, innerRequests);
    }

    public <D extends Serializable> BaseHttpRequest execute(ApiRequest req, Class<D> dataClass, BaseResponseHandler<D> listener) {
        return send(null, req, dataClass, listener, false);
    }

    private <D extends Serializable> BaseHttpRequest send(Object tag, ApiRequest req, Class<D> dataClass, BaseResponseHandler<D> responseListener, boolean enableCache) {
        // When a subclass returns true here, nothing is sent and no handler callback runs.
        if (isCacheEnabled()) {
            return this;
        }

        // Clients are tried in this order: createClient(enableCache), then ClientFactory when
        // caching or the deprecated createClient() otherwise, then ClientFactory. With no
        // overrides and enableCache false, both hooks return null and ClientFactory.create(false)
        // is used.
        HttpClient2 client = createClient(enableCache);

        if (client == null) {
            client = enableCache ? ClientFactory.create(enableCache) : createClient();
        }
        
        if (client == null) {
            client = ClientFactory.create(enableCache);
        }

        // Only a Context tag reaches the client and handler; execute passes a null tag, so context
        // is null there.
        Context context = tag instanceof Context ? (Context) tag : null;
        ResponseHandler<D> handler = new ResponseHandler<D>(context, req, dataClass, responseListener);
        client.setUserAgent(req.getUserAgent());
        Map<String, String> headers = req.getHeaders();

        if (headers != null && !headers.isEmpty()) {
            Set<String> keys = headers.keySet();

            for (String key : keys) {
                client.addHeader(key, headers.get(key));
            }
        }

        RequestHandle call = null;

        // The branch order matters, because a request implementing several interfaces takes the
        // first match: CacheableContent is GET, MessageCallback and EntityParam are POST,
        // ExtraCallback is PUT, HttpContentSource and DeprecatedHttpEntityRequest are DELETE, and
        // TextParam is HEAD. If none matches, nothing is sent, but onRequestComplete still runs.
        if (req instanceof CacheableContent) {
            CacheableContent cacheableRequest = (CacheableContent) req;
            CacheLoadCallback loadCallback;
            if (cacheableRequest.isCacheEnable()) {
                loadCallback = new CacheLoadCallback(BaseHttpRequest.this, handler, req, client, context, tag);
                // The cache key is the decimal text of req.hashCode(), the same key
                // ResponseHandler saves under, so a hit needs an equal hash. Tracking and
                // onRequestComplete are left to CacheLoadCallback.
                CacheManager.getInstance().loadCache(String.valueOf(req.hashCode()), loadCallback);
                return this;
            }

            HttpEntity httpEntity = cacheableRequest.getHttpEntity();

            if (httpEntity == null) {
                call = client.get(context, req.getUrl(), req.getRequestParams(), handler);
            } else {
                call = client.get(context, req.getUrl(), httpEntity, cacheableRequest.getContentType(), handler);
            }

        } else if (req instanceof MessageCallback) {
            MessageCallback request = (MessageCallback) req;
            HttpEntity entity = request.getHttpEntity();
            String contentType = request.getContentType();

            // An entity takes precedence; otherwise a non-empty content type sends the params with
            // that type, and only then is a plain params POST used.
            if (entity != null) {
                call = client.post(context, req.getUrl(), entity, contentType, handler);
            } else if (!TextUtils.isEmpty(contentType)) {
                call = client.post(context, req.getUrl(), null, req.getRequestParams(), contentType, handler);
            } else {
                call = client.post(context, req.getUrl(), req.getRequestParams(), handler);
            }
        } else if (req instanceof ExtraCallback) {
            ExtraCallback request = (ExtraCallback) req;
            HttpEntity entity = request.getHttpEntity();

            if (entity == null) {
                call = client.put(context, req.getUrl(), req.getRequestParams(), handler);
            } else {
                call = client.put(context, req.getUrl(), entity, request.getContentType(), handler);
            }
        } else if (req instanceof HttpContentSource) {
            HttpContentSource request = (HttpContentSource) req;
            HttpEntity httpEntity = request.getHttpEntity();
            if (httpEntity == null) {
                call = client.delete(context, req.getUrl(), null, req.getRequestParams(), handler);
            } else {
                call = client.delete(context, req.getUrl(), httpEntity, request.getContentType(), handler);
            }
        } else if (req instanceof TextParam) {
            call = client.head(context, req.getUrl(), req.getRequestParams(), handler);
        } else if (req instanceof DeprecatedHttpEntityRequest) {
            HttpEntity entity = ((DeprecatedHttpEntityRequest) req).getHttpEntity();
            String contentType = ((DeprecatedHttpEntityRequest) req).getContentType();
            call = client.delete(context, req.getUrl(), entity, contentType, handler);
        } else if (req instanceof EntityParam) {
            HttpEntity httpEntity = ((EntityParam) req).getHttpEntity();
            String contentType = ((EntityParam) req).getContentType();
            call = client.post(context, req.getUrl(), httpEntity, contentType, handler);
        }

        if (call != null) {
            addRequest(tag, call);
        }

        onRequestComplete();
        // Takes whatever the handler holds at this moment; its response is set only inside
        // onSuccess or onFailure.
        response = handler.response;
        return this;
    }

    class ResponseHandler<D extends Serializable> extends AsyncHandler {

        private Context context;
        private Class<D> dataClass;
        private ApiRequest request;
        private BaseResponseHandler<D> listener;
        private Response<D> response;

        public ResponseHandler(Context context, ApiRequest request, Class<D> dataClass, BaseResponseHandler<D> responseListener) {
            this.context = context;
            this.dataClass = dataClass;
            this.request = request;
            this.listener = responseListener;

            if (this.listener == null) {
                this.listener = BaseResponseHandler.EMPTY;
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            listener.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Cancels and forgets every request registered under this Context, including other
            // requests sharing that tag; with a null context nothing is cancelled.
            BaseHttpRequest.cancelRequests(context);
            listener.onFinish();
        }

        private void dispatchResult(int statusCode, Header[] headers, D data) {
            // When canHandle accepts the data and status, the whole request goes to DataDispatcher
            // with this owner; otherwise the listener handles the result itself.
            if (listener.canHandle(data, statusCode)) {
                DataDispatcher.getInstance().dispatch(BaseHttpRequest.this, context, request, dataClass, listener);
            } else {
                listener.handleResult(data, headers, statusCode);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
            LogUtils.info(tag, content);
            D data = null;
            // The listener gets a fresh no-argument instance of dataClass; if that cannot be
            // created, data stays null and null is passed on.
            try {
                data = dataClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            response = new Response<D>(data, statusCode, headers);
            dispatchResult(statusCode, headers, data);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {
            LogUtils.info(tag, content);

            // A String target skips JSON parsing, the ApiResult check and cache saving, and the
            // raw body goes straight to handleSuccess.
            if (dataClass == String.class) {
                response = new Response<D>(
                        (D) content, statusCode, headers);
                listener.handleSuccess((D) content, headers, statusCode);
                return;
            }

            D data = JsonUtils.fromJson(content, dataClass);
            // response is built before the fallback below, so for an unparsable body it keeps null
            // data while the listener receives the blank instance.
            response = new Response<D>(data, statusCode, headers);

            if (data == null) {
                try {
                    data = dataClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dispatchResult(statusCode, headers, data);
                return;
            }

            if (data instanceof ApiResult) {
                // An ApiResult whose code fails isSuccessCode is handled like a failure and is
                // never cached.
                if (!((ApiResult) data).isSuccessCode(((ApiResult) data).getCode())) {
                    dispatchResult(statusCode, headers, data);
                    return;
                }
            }

            // cache only when server response success.
            if (request instanceof CacheableContent && ((CacheableContent) request).isCacheEnable()) {
                //做缓存
                CacheManager.getInstance().saveCache(String.valueOf(request.hashCode()), content);
            }
            listener.handleSuccess(data, headers, statusCode);
        }
    }

}
