package app.core;

import java.util.Observable;

/**
 * Tells its observers the VersionInfo of each finished update check.
 */
public class UpdateObservable extends Observable {

	private static final UpdateObservable instance = new UpdateObservable();

	public static UpdateObservable getInstance() {
		return instance;
	}

	public void notifyChanged(Object data) {
		setChanged();
		notifyObservers(data);
	}
}
