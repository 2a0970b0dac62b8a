/*
 * Lazily created single instance that shows a loading dialog with a translucent, title-less theme
 * and dismisses it later.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;

public class LoginDialogManager {

    private Dialog loadingDialog;

    private static LoginDialogManager instance;

    public static LoginDialogManager getInstance() {
        if (instance == null) {
            instance = new LoginDialogManager();
        }
        return instance;
    }

    private LoginDialogManager() {
    }

    /**
     * 展示对话框
     */
    public void show(Context context) {
        try {

            // Each call builds a new dialog and replaces the stored one, so dismiss reaches only
            // the latest. Errors are printed rather than thrown.
            loadingDialog = new Dialog(context,
                    android.R.style.Theme_Translucent_NoTitleBar);
            loadingDialog.setContentView(ResourceIds.LayoutIds.login_loading_dialog);
            loadingDialog.show();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dismiss对话框
     */
    public void dismiss() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }
}
