package app.core;

import com.quavivik.download.model.DownloadInfo;

import java.util.List;

/**
 * Posted by PruneDownloadsTask once the stale files are gone: lets the start go on.
 */
class DelayedPostRunnable implements Runnable {
    final PruneDownloadsTask owner;
    final List<DownloadInfo> kept;

    DelayedPostRunnable(PruneDownloadsTask owner, List<DownloadInfo> kept) {
        this.owner = owner;
        this.kept = kept;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onResult(true);
        }
    }
}
