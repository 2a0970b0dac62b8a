/*
 * Request that adds an Apache HttpEntity and its content type to ApiRequest's method and URL, and
 * exposes both through HttpContentSource and HttpContent.
 */
package app.core;

import org.apache.http.HttpEntity;

public class HttpEntityRequest extends ApiRequest<HttpEntityRequest> implements HttpContentSource, HttpContent {
    private HttpEntity mHttpEntity;
    private String mContentType;

    /**
     * Leaves the entity and content type null until the setters are called.
     */
    public HttpEntityRequest(String method, String url) {
        super(method, url);
    }

    public HttpEntityRequest(String method, String url, HttpEntity httpEntity, String contentType) {
        super(method, url);
        mHttpEntity = httpEntity;
        mContentType = contentType;
    }

    @Override
    public HttpEntity getHttpEntity() {
        return mHttpEntity;
    }

    @Override
    public String getContentType() {
        return mContentType;
    }

    public void setHttpEntity(HttpEntity httpEntity) {
        this.mHttpEntity = httpEntity;
    }

    public void setContentType(String contentType) {
        this.mContentType = contentType;
    }

    /**
     * Combines the parent hash with the entity and the content type, each step multiplying by 31;
     * a null field adds 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mHttpEntity != null ? mHttpEntity.hashCode() : 0);
        result = 31 * result + (mContentType != null ? mContentType.hashCode() : 0);
        return result;
    }
}
