/*
 * Background task that resets download statuses, then loads the downloads matching an
 * ItemInfoBuilder filter and passes them to an optional list callback.
 */
package app.core;

import com.quavivik.download.model.DownloadInfo;

class LoadByFilterTask extends AsyncJob.Task<ItemInfoBuilder, DownloadInfo[]> {

    final DownloadManager2 owner;
    final DownloadCallbacks.ListCallback callback;

    LoadByFilterTask(DownloadManager2 owner, ItemInfoBuilder userInfo, DownloadCallbacks.ListCallback callback) {
        super(userInfo);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(Object value) {
        notifyResult((DownloadInfo[]) value);
    }

    @Override
    protected DownloadInfo[] doInBackground(ItemInfoBuilder value) {
        return loadByFilter(value);
    }

    /**
     * Statuses are reset before the query, so the filter sees rows as they are after the reset.
     */
    protected DownloadInfo[] loadByFilter(ItemInfoBuilder value) {
        owner.resetStatuses();
        return owner.dbHelper.queryByBuilder(value);
    }

    /**
     * Code 0 is always reported; with no callback the result is discarded.
     */
    protected void notifyResult(DownloadInfo[] result) {
        if (callback != null) {
            callback.onResult(0, result);
        }
    }
}
