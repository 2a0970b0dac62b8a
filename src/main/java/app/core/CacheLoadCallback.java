/*
 * Finishes a cacheable GET after CacheManager's lookup. A non-empty cached body is replayed to the
 * ResponseHandler as a 200 success. The network GET is then always issued, tracked under the tag
 * and followed by onRequestComplete, so the listener may see a cached success and then a fresh
 * one.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import org.apache.http.HttpEntity;

class CacheLoadCallback implements CacheManager.CacheListener {

    final BaseHttpRequest owner;
    final BaseHttpRequest.ResponseHandler handler;
    final ApiRequest request;
    final HttpClient2 client;
    final Context context;
    final Object tag;

    CacheLoadCallback(BaseHttpRequest owner, BaseHttpRequest.ResponseHandler handler, ApiRequest request, HttpClient2 client, Context context, Object tag) {
        this.owner = owner;
        this.handler = handler;
        this.request = request;
        this.client = client;
        this.context = context;
        this.tag = tag;
    }

    @Override
    public void onCacheLoadFinished(Object data) {
        // The loaded data must be a String or the cast throws; a null value reaches the empty
        // check.
        handleCachedResponse((String) data);
    }

    public void handleCachedResponse(String cacheContent) {
        RequestHandle call;
        if (!TextUtils.isEmpty(cacheContent)) {
            // Going through onSuccess also saves the cached body again under the same key.
            handler.onSuccess(200, null, cacheContent);
        }

        HttpEntity httpEntity = ((CacheableContent) request).getHttpEntity();

        if (httpEntity == null) {
            call = client.get(context, request.getUrl(),
                    request.getRequestParams(), handler);
        } else {
            call = client.get(context, request.getUrl(), httpEntity,
                    ((CacheableContent) request).getContentType(), handler);
        }

        if (call != null) {
            owner.addRequest(tag, call);
        }

        owner.onRequestComplete();
    }
}
