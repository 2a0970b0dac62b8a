package app.core;

import com.quavivik.download.model.DownloadInfo;

/**
 * Posted by DownloadCancelRunnable: tells the listeners of the cancelled task's new state.
 */
class DownloadStatusRunnable implements Runnable {
    final DownloadCancelRunnable owner;
    final DownloadInfo info;

    DownloadStatusRunnable(DownloadCancelRunnable owner, DownloadInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        owner.owner.downloader.notifyChanged(info);
    }
}
