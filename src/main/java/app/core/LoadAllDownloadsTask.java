/*
 * Background task that resets download statuses, then loads every stored download and passes the
 * array to an optional list callback.
 */
package app.core;

import com.quavivik.download.model.DownloadInfo;

class LoadAllDownloadsTask extends AsyncJob.Task<Object, DownloadInfo[]> {

    final DownloadManager2 owner;
    final DownloadCallbacks.ListCallback callback;

    LoadAllDownloadsTask(DownloadManager2 owner, Object userInfo, DownloadCallbacks.ListCallback callback) {
        super(userInfo);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(Object value) {
        notifyResult((DownloadInfo[]) value);
    }

    @Override
    protected DownloadInfo[] doInBackground(Object userInfo) {
        return loadDownloads(userInfo);
    }

    /**
     * resetStatuses runs first, so the query returns rows as they are after the reset.
     */
    protected DownloadInfo[] loadDownloads(Object userInfo) {
        owner.resetStatuses();
        return owner.dbHelper.queryAll();
    }

    /**
     * Always reports code 0; with a null callback the result is dropped.
     */
    protected void notifyResult(DownloadInfo[] result) {
        if (callback != null) {
            callback.onResult(0, result);
        }
    }

}
