/*
 * Declares a pair of argument-less start and stop callbacks.
 */
package app.core;

public interface Listener {
    void start();
    void stop();
}
