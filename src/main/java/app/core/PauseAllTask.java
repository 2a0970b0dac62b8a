/*
 * Sets status 193 on every download matching a filter in one batch write, then cancels each
 * matching task and sends a change notice for each record.
 */
package app.core;

import com.quavivik.download.model.DownloadInfo;

class PauseAllTask extends AsyncJob.Task<ItemInfoBuilder, DownloadInfo[]> {

    final DownloadManager2 owner;

    PauseAllTask(DownloadManager2 owner, ItemInfoBuilder userInfo) {
        super(userInfo);
        this.owner = owner;
    }

    @Override
    protected void onPostExecute(Object value) {
        notifyPaused((DownloadInfo[]) value);
    }

    @Override
    protected DownloadInfo[] doInBackground(ItemInfoBuilder value) {
        return loadAndPause(value);
    }

    /**
     * All rows are written in a single updateAll call; a null or empty result skips the write and
     * is returned unchanged.
     */
    protected DownloadInfo[] loadAndPause(ItemInfoBuilder value) {
        DownloadInfo[] infos = owner.dbHelper.queryByBuilder(value);
        if (!CollectionUtils.isEmpty(infos)) {
            for (DownloadInfo info : infos) {
                info.setStatus(193);
            }
            owner.dbHelper.updateAll(infos);
        }
        return infos;
    }

    /**
     * Runs after the database write, so listeners read the new status; cancelling goes through
     * owner.downloader, while notification goes through owner itself.
     */
    protected void notifyPaused(DownloadInfo[] infos) {
        if (!CollectionUtils.isEmpty(infos)) {
            for (DownloadInfo info : infos) {
                owner.downloader.cancelTask(info.getId());
                owner.notifyChanged(info);
            }
        }
    }
}
