/*
 * Marker interface that extends BaseCallback and declares nothing of its own.
 */
package app.core;

public interface MessageCallback extends BaseCallback {
}
