/*
 * Marker implementation of EmptyCallbacks that adds no members or behavior.
 */
package app.core;

public final class EmptyCallback implements CallbackHolder.Callbacks.EmptyCallbacks {
}
