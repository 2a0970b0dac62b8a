/*
 * Background task that looks up one stored download by taskId, sets status 191 on it, saves it,
 * and then notifies the owner's downloader with the updated record.
 */
package app.core;

import com.quavivik.download.model.DownloadInfo;

class MarkPausedTask extends AsyncJob.Task<Object, DownloadInfo> {

    final DownloadEventListener owner;
    final long taskId;

    MarkPausedTask(DownloadEventListener owner, Object userInfo, long taskId) {
        super(userInfo);
        this.owner = owner;
        this.taskId = taskId;
    }

    @Override
    protected void onPostExecute(Object info) {
        saveDownloadInfo((DownloadInfo) info);
    }

    @Override
    protected DownloadInfo doInBackground(Object value) {
        return markStatus(value);
    }

    /**
     * Only the status changes, and byte counts and error fields keep their stored values. The
     * value argument is unused, and a missing row yields null, which skips the notification.
     */
    protected DownloadInfo markStatus(Object value) {
        DownloadInfo info = null;
        info = owner.downloader.dbHelper.queryById(taskId);
        if (info != null) {
            info.setStatus(191);
            owner.downloader.dbHelper.update(info);
        }
        return info;
    }

    protected void saveDownloadInfo(DownloadInfo info) {
        if (info != null) {
            owner.downloader.notifyChanged(info);
        }

    }
}
