package app.core;

/**
 * The callback type that ExtraCallback and MessageCallback extend; it declares nothing.
 */
public interface BaseCallback {
}
