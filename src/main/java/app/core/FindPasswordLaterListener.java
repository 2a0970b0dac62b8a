/*
 * Closes the activity's dialog and then sends a BiTracker event named
 * find_password_pintoemail_later, tied to that activity.
 */
package app.core;

import android.view.View;

import com.quavivik.account.app.password.LoginFindPasswordDetailActivity;

public class FindPasswordLaterListener implements View.OnClickListener {

	final LoginFindPasswordDetailActivity activity;

	public FindPasswordLaterListener(LoginFindPasswordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The dialog is dismissed before the event is created, so the dialog closes even if
		// sending the event fails.
		LoginFindPasswordDetailActivity.getDialog(this.activity).dismiss();

		BiTracker.getInstance().createEvent(this.activity, "find_password_pintoemail_later").send();
	}

}
