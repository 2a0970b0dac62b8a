package app.core;

import org.apache.http.HttpEntity;

/**
 * The EntityParam wraps the http entity and content type of a request.
 **/

@Deprecated
public class EntityParam extends ApiRequest<EntityParam> implements MessageCallback, HttpContent {

    /**
     * Http entity and content type of the request.
     */
    private HttpEntity mHttpEntity;
    private String mContentType;

    /**
     * Composite a http entity, attached the key.
     *
     * @param key key string.
     */
    public EntityParam(final String key, final String json, final HttpEntity httpEntity,
                       final String contentType) {
        super(key,json);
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

    public void setHttpEntity(final HttpEntity entity) {
        mHttpEntity = entity;
    }

    public void setContentType(final String contentType) {
        mContentType = contentType;
    }

    /**
     * Adds entity and content type to the base hash, with null counting as 0. Calling a setter
     * changes the result.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = result * 31 + (mHttpEntity != null ? mHttpEntity.hashCode() : 0);
        result = result * 31 + (mContentType != null ? mContentType.hashCode() : 0);
        return result;
    }
}
