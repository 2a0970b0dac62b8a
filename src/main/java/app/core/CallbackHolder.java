package app.core;

/**
 * Holds the callback types that CompletionCallback and EmptyCallback name; they declare nothing.
 */
public class CallbackHolder {
    public interface Callbacks {
        interface EmptyCallbacks {
        }
    }
}
