/*
 * Lifecycle callbacks for a task that is identified by an int id.
 */
package app.core;

public interface ProgressListener {
	void onStart(int id);

	void onProgress(int id);

	void onSuccess(int id);

	void onFailure(int id);
}
