package app.core;

/**
 * HTTP content that may be cached locally.
 */
public interface CacheableContent<T> extends HttpContent {
    /**
     * Whether this content could be saved to local cache.
     */
    boolean isCacheEnable();
}
