/*
 * Deprecated request type that adds an Apache HttpEntity and its content type to ApiRequest's
 * method and URL, and exposes both through HttpContentSource and HttpContent.
 */
package app.core;

import org.apache.http.HttpEntity;

@Deprecated
public class DeprecatedHttpEntityRequest extends ApiRequest<DeprecatedHttpEntityRequest> implements HttpContentSource, HttpContent {

    private HttpEntity mHttpEntity;
    private String mContentType;

    public DeprecatedHttpEntityRequest(String method, String url, HttpEntity httpEntity, String contentType) {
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
     * Folds the entity and the content type into the parent hash with the factor 31, and a null
     * field adds 0; for example, both fields null give 31 * 31 * super.hashCode().
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mHttpEntity != null ? mHttpEntity.hashCode() : 0);
        result = 31 * result + (mContentType != null ? mContentType.hashCode() : 0);
        return result;
    }
}
