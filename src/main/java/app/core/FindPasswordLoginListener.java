/*
 * Sends the find_password_pintoemail_login event, logs the user out through UserManager, and then
 * runs the activity's inherited action, in that order.
 */
package app.core;

import android.view.View;

import com.quavivik.account.app.password.LoginFindPasswordDetailActivity;

public class FindPasswordLoginListener implements View.OnClickListener {

	final LoginFindPasswordDetailActivity activity;

	public FindPasswordLoginListener(LoginFindPasswordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		BiTracker.getInstance().createEvent(this.activity,
				"find_password_pintoemail_login").send();

		UserManager.getInstance().logout(this.activity);
		// This runs only after logout has been called on the same activity.
		LoginFindPasswordDetailActivity.invokeInheritedAction(this.activity);
	}

}
