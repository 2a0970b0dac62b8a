/*
 * Handles the two buttons of a ConfirmDialog for a MainActivity: both dismiss the dialog, and only
 * the positive one then calls Navigator.openSelectGrade with the stored activity.
 */
package app.core;

import android.app.Dialog;

import com.quavivik.box.ui.MainActivity;

public class DialogClickListener implements ConfirmDialog.ConfirmListener {

    final MainActivity activity;

    public DialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(Dialog dialog) {
        dialog.dismiss();
        Navigator.openSelectGrade(activity);
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        dialog.dismiss();
    }
}
