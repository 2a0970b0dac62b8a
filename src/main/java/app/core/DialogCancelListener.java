/*
 * Click handler for an HJDialog's cancel button. When the dialog has a button listener, that
 * listener receives code -1 and decides what happens; otherwise the dialog is dismissed.
 */
package app.core;

import android.view.View;

import com.quavivik.framework.automaticupdate.HJDialog;

public class DialogCancelListener implements View.OnClickListener {
	final HJDialog dialog;

	/**
	 * Instantiates a new dialog cancel listener.
	 *
	 * @param hJDialog
	 *            the dialog
	 */
	public DialogCancelListener(HJDialog hJDialog) {
		this.dialog = hJDialog;
	}

	@Override
	public void onClick(View v) {
		if (HJDialog.getListener(dialog) != null) {
			HJDialog.getListener(dialog).onButtonClick(-1);
		} else {
			dialog.dismiss();
		}
	}
}
