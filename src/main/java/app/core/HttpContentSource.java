package app.core;

/**
 * The source of HTTP contents.
 */
public interface HttpContentSource extends HttpContent { }
