/*
 * Click listener that dismisses the no-account dialog belonging to the given find-password
 * activity.
 */
package app.core;

import android.view.View;

import com.quavivik.account.app.password.LoginFindPasswordActivity;

public class DismissClickListener2 implements android.view.View.OnClickListener

{
    final LoginFindPasswordActivity activity;

    public DismissClickListener2(LoginFindPasswordActivity loginfindpasswordactivity)
    {
        activity = loginfindpasswordactivity;
    }

    public void onClick(View view)
    {
        // The dialog is looked up through a static accessor on the activity each time a click
        // happens, not captured when the listener is built.
        LoginFindPasswordActivity.getNoAccountDialog(activity).dismiss();
    }
}
