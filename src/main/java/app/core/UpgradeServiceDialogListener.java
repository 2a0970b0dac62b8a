/*
 * Handles the upgrade dialog buttons by sending the download to VersionService instead of
 * downloading in the activity. Button 2457 starts the service when the network is up and then
 * finishes the activity. Button -1 closes the dialog, finishes the activity and stores this
 * version's code as ignored in the activity's version store. Any other value does nothing.
 */
package app.core;

import android.content.Intent;
import android.widget.Toast;

import com.quavivik.framework.automaticupdate.HJDialog;
import com.quavivik.framework.automaticupdate.UpgradeActivity;
import com.quavivik.framework.automaticupdate.model.VersionInfo;
import com.quavivik.framework.automaticupdate.service.VersionService;

public class UpgradeServiceDialogListener implements HJDialog.OnButtonClickListener {
    final UpgradeActivity activity;

    final VersionInfo versionInfo;

    public UpgradeServiceDialogListener(UpgradeActivity activity, VersionInfo versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onButtonClick(int whichButton) {
        if (2457 == whichButton) {
            if (!UpgradeActivity.isNetworkAvailable(UpgradeActivity.getContext(activity))) {
                Toast.makeText(UpgradeActivity.getContext(activity), activity.getResources().getString(AppResourceIds.StringIds.upgrade_network_unavailable),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            UpgradeActivity.getUpgradeDialog(activity).dismiss();
            // The download URL goes to the service as an Intent extra under
            // VersionService.downloadUrlExtra.
            Intent intent = new Intent(UpgradeActivity.getContext(activity), VersionService.class);
            intent.putExtra(VersionService.downloadUrlExtra, versionInfo.data.url);
            UpgradeActivity.getContext(activity).startService(intent);
            activity.finish();
        } else if (-1 == whichButton) {
            UpgradeActivity.getUpgradeDialog(activity).dismiss();
            activity.finish();
            // finish() does not end this method, so the ignored version is still saved after it.
            UpgradeActivity.getVersionStore(activity).saveIgnoreVersionCode(versionInfo.data.ver);
        }
    }

}
