/*
 * Reacts to download status messages for a VersionService: what 1 carries the progress percentage
 * in arg1, 2 means finished and -1 means failed. Progress and completion update the notification
 * through VersionService.notifyProgress. Completion opens the package installer on the downloaded
 * APK, while failure shows an error toast on the UI thread and stops the service.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavivik.framework.automaticupdate.service.VersionService;

import java.io.File;

public class UpdateHandler extends Handler {
    final VersionService service;
    public UpdateHandler(VersionService versionService) {
        service = versionService;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive on an interrupted thread are dropped without any update.
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        switch (msg.what) {
            // download finished
            case 2:
                VersionService.notifyProgress(service,100);
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_VIEW);
                // NEW_TASK is needed because the activity is started from a Service context rather
                // than an Activity.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The APK is expected in the root of external storage, under the name AppUtils
                // gives for this app.
                intent1.setDataAndType(
                        Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                                AppUtils.getApkFileName(service.getApplicationContext()))),
                        "application/vnd.android.package-archive");
                service.startActivity(intent1);
                break;
            // download progress
            case 1:
                VersionService.notifyProgress(service, msg.arg1);
                // Past 99 percent, for example arg1 100, the bar is set to full, the notification
                // is cancelled and the service stops. The install itself starts only on message 2.
                if (msg.arg1 > 99){
                    VersionService.notifyProgress(service, 100);
                    VersionService.getNotificationManager(service)
                            .cancel(VersionService.getNotifyId());
                    service.stopSelf();
                }
                break;
            // download failed
            case -1:
                Bundle bundle = msg.getData();
                final String errorString = bundle.getString("error");
                // The toast is posted to a main-looper handler so it shows on the UI thread,
                // whatever thread this handler runs on.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new DownloadErrorToast(this));
                service.stopSelf();
                break;
            default:
                break;
        }
    }

}
