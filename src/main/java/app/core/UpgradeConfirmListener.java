/*
 * Handles the confirm button of the upgrade dialog; it ignores whichButton. When offline it shows
 * a toast and leaves the dialog open. Otherwise it dismisses the dialog, resets progress to 0, and
 * starts the download. It uses either an in-activity DownloadTask with the activity's URL, or
 * startDownload with the URL from versionInfo, chosen by autoDownload.
 */
package app.core;

import android.widget.Toast;

import com.quavivik.framework.automaticupdate.HJDialog;
import com.quavivik.framework.automaticupdate.UpgradeActivity;
import com.quavivik.framework.automaticupdate.model.VersionInfo;

public class UpgradeConfirmListener implements HJDialog.OnButtonClickListener {

    final UpgradeActivity activity;

    final boolean autoDownload;

    final VersionInfo versionInfo;

    public UpgradeConfirmListener(UpgradeActivity activity, boolean autoDownload, VersionInfo versionInfo) {
        this.activity = activity;
        this.autoDownload = autoDownload;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onButtonClick(int whichButton) {
        // This check comes before the dismiss, so the user can retry from the same dialog.
        if (!UpgradeActivity.isNetworkAvailable(UpgradeActivity.getContext(activity))) {
            Toast.makeText(UpgradeActivity.getContext(activity), activity.getResources().getString(AppResourceIds.StringIds.upgrade_network_unavailable),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        UpgradeActivity.getUpgradeDialog(activity).dismiss();
        // Progress is reset before the download starts, so the new download's progress begins at
        // 0.
        UpgradeActivity.setProgress(activity, 0);

        if (autoDownload) {
            // 点击确认后正式开始下载
            activity.new DownloadTask().execute(UpgradeActivity.getDownloadUrl(activity));
        } else {
            UpgradeActivity.startDownload(activity, versionInfo.data.url);
        }
    }
}
