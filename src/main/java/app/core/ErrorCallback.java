/*
 * Callback that receives the Throwable when an operation fails.
 */
package app.core;

public interface ErrorCallback {
	public void onError(Throwable e);
}
