/*
 * Callback interface with a single method that takes no arguments; implementations react inside
 * onEvent.
 */
package app.core;

/**
 * Callback以后的Listener
 */
public interface EventListener {
    void onEvent();
}
