/*
 * A thread that runs the service's downloadFile for the given URL. Calling start() runs the
 * download off the caller's thread, while calling run() directly would block the caller.
 */
package app.core;

import com.quavivik.framework.automaticupdate.service.VersionService;

public class VersionCheckThread extends Thread {
    final String url;
    final VersionService service;

    public VersionCheckThread(VersionService service, String url) {
        super();
        this.service = service;
        this.url = url;
    }

    @Override
    public void run() {
        service.downloadFile(url);
    }
}
