/*
 * Dismisses the given CommonDialog whenever the view this listener is attached to is clicked.
 */
package app.core;

import android.view.View;

import com.quavivik.account.view.CommonDialog;

public class DismissClickListener implements View.OnClickListener {
    final CommonDialog dialog;

    public DismissClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
