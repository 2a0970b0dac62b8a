/*
 * Receives a yes/no result for a batch of DownloadInfo records and, on true, queues a
 * DownloadPathFixTask on SequenceScheduler; on false nothing runs and the listener is never
 * called.
 */
package app.core;

import com.quavivik.download.model.DownloadInfo;

class DownloadCheckCallback implements DownloadManager2.ResultCallback {

    final DownloadManager2 owner;
    final DownloadInfo[] infos;
    final DownloadCallbacks.DownloadListener callback;

    DownloadCheckCallback(DownloadManager2 owner, DownloadInfo[] infos, DownloadCallbacks.DownloadListener callback) {
        this.owner = owner;
        this.infos = infos;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean result) {
        if (result)
            SequenceScheduler.execute(new DownloadPathFixTask(this, infos));
    }
}
