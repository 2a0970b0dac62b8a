/*
 * Key listener for an HJDialog that returns true for the search and back keys, which consumes them
 * so they skip the dialog's default key handling. Every other key returns false and is processed
 * normally.
 */
package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.quavivik.framework.automaticupdate.HJDialog;

public class DialogKeyListener implements DialogInterface.OnKeyListener {
	final HJDialog dialog;

	/**
	 * Instantiates a new dialog key listener.
	 *
	 * @param hJDialog
	 *            the dialog
	 */
	public DialogKeyListener(HJDialog hJDialog) {
		super();
		this.dialog = hJDialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK;
	}
}
