package app.core;

import android.view.View;

import com.quavivik.account.app.MyAccountActivity;

/**
 * The logout dialog's cancel button: only closes the dialog.
 */
public class LogoutCancelListener implements View.OnClickListener {
    final MyAccountActivity activity;

    public LogoutCancelListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyAccountActivity.getLogoutDialog(activity).dismiss();
    }
}
