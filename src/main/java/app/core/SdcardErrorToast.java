/*
 * A Runnable that, when run, shows a short toast (duration 0) with the service's SD card error
 * string, using the application context.
 */
package app.core;

import android.widget.Toast;

import com.quavivik.framework.automaticupdate.service.VersionService;

public class SdcardErrorToast implements Runnable {

    final VersionService service;

    public SdcardErrorToast(VersionService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Toast.makeText(service.getApplicationContext(), service.getString(AppResourceIds.StringIds.error_sdcard), 0).show();
    }
}
