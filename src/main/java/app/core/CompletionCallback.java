/*
 * Single-method listener called with a callbacks holder when work completes.
 */
package app.core;

public interface CompletionCallback {
    void onComplete(CallbackHolder.Callbacks callbackHolder);
}
