/*
 * Handles a click by dismissing the unbind dialog held by MyAccountActivity through its static
 * accessor; it does nothing else.
 */
package app.core;

import android.view.View;

import com.quavivik.account.app.MyAccountActivity;

public class DismissClickListener4 implements View.OnClickListener {
    final MyAccountActivity activity;

    public DismissClickListener4(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (View v) {
        MyAccountActivity.getUnbindDialog (activity).dismiss();
    }
}
