/*
 * Handles a click by first closing the given CommonDialog and then starting the user-name
 * submission on the given ModifyHJUserNameActivity through its static requestSubmitUserName, so
 * the dialog is gone before the request begins.
 */
package app.core;

import android.view.View;

import com.quavivik.account.app.ModifyHJUserNameActivity;
import com.quavivik.account.view.CommonDialog;

public class DismissClickListener3 implements View.OnClickListener {

    final ModifyHJUserNameActivity activity;
    final CommonDialog dialog;

    public DismissClickListener3(ModifyHJUserNameActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        ModifyHJUserNameActivity.requestSubmitUserName(this.activity);
    }
}
