/*
 * Click handler for ConfirmDialog's button. It calls the listener's onPositiveClick with the
 * dialog, or dismisses the dialog if no listener is set at click time.
 */
package app.core;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
	final ConfirmDialog owner;

	PositiveClickListener(ConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null)
			owner.listener.onPositiveClick(owner.dialog);
		else
			owner.dialog.dismiss();
	}

}
