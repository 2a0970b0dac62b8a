/*
 * Lazily created singleton that hides the soft keyboard. Its InputMethodManager comes from
 * whichever activity is passed first. Later calls use their activity or view only for the window
 * token.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardHelper {
	private static volatile KeyboardHelper instance;
	private final InputMethodManager inputManager;

	private KeyboardHelper(Activity activity) {
		this.inputManager = ((InputMethodManager) activity
				.getSystemService("input_method"));
	}

	public static KeyboardHelper getInstance(Activity activity) {
		if (instance == null) {
			synchronized (KeyboardHelper.class) {
				// The second check under the lock stops two threads from both creating an
				// instance. volatile lets the unlocked first check see a fully constructed object.
				if (instance == null)
					instance = new KeyboardHelper(activity);
			}
		}
		return instance;
	}

	public void hideKeyboard(Activity activity) {
		View focus = activity.getWindow().getCurrentFocus();
		// Falls back to the decor view when nothing has focus, so a window token is still
		// available.
		if (focus == null)
			focus = activity.getWindow().getDecorView();
		hideKeyboard(focus);
	}

	public void hideKeyboard(View rootView) {
		this.inputManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
	}
}
