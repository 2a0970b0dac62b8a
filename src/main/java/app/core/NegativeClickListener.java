/*
 * Click handler for ConfirmDialog's button2. It calls the listener's onNegativeClick with the
 * dialog, or dismisses the dialog if no listener is set at click time.
 */
package app.core;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	final ConfirmDialog owner;

	NegativeClickListener(ConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null)
			owner.listener.onNegativeClick(owner.dialog);
		else
			owner.dialog.dismiss();
	}

}
