package app.core;

import android.view.View;

import com.quavivik.account.app.MyAccountActivity;

/**
 * The logout dialog's confirm button: closes the dialog and logs the user out.
 */
public class LogoutConfirmListener implements View.OnClickListener {
    final MyAccountActivity activity;

    public LogoutConfirmListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyAccountActivity.getLogoutDialog(activity).dismiss();
        UserManager.getInstance().logout(activity);
    }
}
