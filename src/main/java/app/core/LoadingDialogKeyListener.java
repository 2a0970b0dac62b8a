/*
 * Keeps the loading dialog open against the keyboard. Search and back keys are consumed by
 * returning true. Every other key returns false, so the dialog's default handling applies.
 */
package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.quavivik.framework.automaticupdate.LoadingDialog;

public class LoadingDialogKeyListener implements DialogInterface.OnKeyListener {
    final LoadingDialog dialog;

    public LoadingDialogKeyListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
