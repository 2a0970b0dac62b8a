/*
 * Click handler for an HJDialog's confirm button. When the dialog has a button listener, that
 * listener receives code 2457 and the dialog stays open; otherwise the dialog is dismissed.
 */
package app.core;

import android.view.View;

import com.quavivik.framework.automaticupdate.HJDialog;

public class DialogConfirmListener implements View.OnClickListener {
	final HJDialog dialog;

	/**
	 * Instantiates a new dialog confirm listener.
	 *
	 * @param hJDialog
	 *            the dialog
	 */
	public DialogConfirmListener(HJDialog hJDialog) {
		this.dialog = hJDialog;
	}

	@Override
	public void onClick(View v) {
		if (HJDialog.getListener(dialog) != null) {
			HJDialog.getListener(dialog).onButtonClick(2457);
		} else {
			dialog.dismiss();
		}
	}
}
