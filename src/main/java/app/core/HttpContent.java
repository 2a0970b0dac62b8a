package app.core;

import org.apache.http.HttpEntity;

/**
 * HTTP content with its entity and content type.
 */
public interface HttpContent {
    /**
     * Pairs the entity to send with its content type.
     */
    HttpEntity getHttpEntity();

    String getContentType();
}
