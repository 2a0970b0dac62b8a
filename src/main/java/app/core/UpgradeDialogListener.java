/*
 * Handles the buttons of the upgrade confirm dialog. Button 2457 starts a DownloadTask when the
 * network is up. Button -1 dismisses the dialog and cancels the upgrade through the activity. Any
 * other value does nothing.
 */
package app.core;

import android.widget.Toast;

import com.quavivik.framework.automaticupdate.HJDialog;
import com.quavivik.framework.automaticupdate.UpgradeActivity;

public class UpgradeDialogListener implements HJDialog.OnButtonClickListener {
    final UpgradeActivity activity;

    public UpgradeDialogListener(UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int whichButton) {
        if (2457 == whichButton) {
            if (!UpgradeActivity.isNetworkAvailable(UpgradeActivity.getContext(activity))) {
                Toast.makeText(UpgradeActivity.getContext(activity), activity.getResources().getString(AppResourceIds.StringIds.upgrade_network_unavailable),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // The task is started before the dialog is dismissed. When offline the dialog stays
            // open after the toast.
            activity.new DownloadTask().execute(UpgradeActivity.getDownloadUrl(activity));
            UpgradeActivity.getConfirmDialog(activity).dismiss();
        } else if (-1 == whichButton) {
            UpgradeActivity.getConfirmDialog(activity).dismiss();
            UpgradeActivity.onCancelUpgrade(activity);
        }
    }
}
