package app.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the feedback screen that last resumed or paused, and when.
 */
public final class SyncRegistry {

	private static final SyncRegistry instance = new SyncRegistry();

	private WeakReference<Activity> activity = new WeakReference<Activity>(null);

	private long updatedAt;

	public static SyncRegistry getInstance() {
		return instance;
	}

	public synchronized void update(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
		this.updatedAt = System.currentTimeMillis();
	}
}
