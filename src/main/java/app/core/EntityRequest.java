package app.core;

import org.apache.http.HttpEntity;

/**
 * An ApiRequest that also carries an optional HTTP body entity and its content type.
 */
public class EntityRequest extends ApiRequest<EntityRequest> implements ExtraCallback, HttpContent {

    private HttpEntity mHttpEntity;

    private String mContentType;

    /**
     * Creates an EntityRequest with a URL and an optional path.
     * 
     * @param url - the base url for the request, must not be null.
     * @param paths - extra path appended to the base url with "/" when not empty
     */
    public EntityRequest(String url, String paths) {
        super(url, paths);
    }

    /**
     * Either value may be null. hashCode counts a null as 0.
     */
    public EntityRequest(String url, String paths, HttpEntity httpEntity, String contentType) {
        super(url, paths);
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
        mHttpEntity = httpEntity;
    }

    public void setContentType(String contentType){
        mContentType = contentType;
    }

    /**
     * Extends the base hash with content type and entity. The entity's own hashCode decides
     * whether two bodies count as equal here.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mContentType != null ? mContentType.hashCode() : 0);
        result = 31 * result + (mHttpEntity != null ? mHttpEntity.hashCode() : 0);
        return result;
    }
}
