/*
 * Receives a total at start and completed counts afterwards.
 */
package app.core;

public interface ProgressCallback {
	public void onStart(final int total);

	public void onUpdate(final int done);

	public void onFinish(final int done);
}
