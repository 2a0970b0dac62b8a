/*
 * Key listener for ConfirmDialog that consumes the first, non-repeated back-key press so the
 * dialog stays open. Every other key passes through unhandled.
 */
package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	final ConfirmDialog owner;

	BackKeyListener(ConfirmDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return (keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0);
	}
}
