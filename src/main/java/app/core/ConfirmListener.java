package app.core;

import android.app.Dialog;

import com.quavivik.box.ui.MainActivity;

/**
 * The one-button notice of a book taken off the shelf: its button leads to grade choice.
 */
public class ConfirmListener implements ConfirmDialog.ConfirmListener {

    final MainActivity activity;

    public ConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        dialog.dismiss();
        Navigator.openSelectGrade(activity);
    }

    @Override
    public void onPositiveClick(Dialog dialog) {
        dialog.dismiss();
        Navigator.openSelectGrade(activity);
    }
}
