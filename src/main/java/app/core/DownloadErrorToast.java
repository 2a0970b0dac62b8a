/*
 * Shows a short toast with the owner's unknown-download-error string, using the service's
 * application context, and then stops that service.
 */
package app.core;

import android.widget.Toast;

public class DownloadErrorToast implements Runnable {

    final UpdateHandler owner;

    public DownloadErrorToast(UpdateHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.service.getApplicationContext(),
                owner.service.getString(AppResourceIds.StringIds.download_dialog_unkownerror_msg), Toast.LENGTH_SHORT).show();
        this.owner.service.stopSelf();
    }
}
