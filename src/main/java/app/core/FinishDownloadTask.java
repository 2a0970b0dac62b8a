/*
 * Background task that marks one stored download as finished and then announces the change.
 * doInBackground loads the row by taskId, writes the final byte counts, status, error code, HTTP
 * code and modify time, and saves it. onPostExecute casts its argument back to DownloadInfo and
 * notifies through the owner's downloader.
 */
package app.core;

import com.quavivik.download.model.DownloadInfo;

class FinishDownloadTask extends AsyncJob.Task<Object, DownloadInfo> {

    final DownloadEventListener owner;
    final long taskId;
    final long downloadedBytes;
    final long totalSize;

    FinishDownloadTask(DownloadEventListener listener, Object userInfo, long taskId, long downloadedBytes, long totalSize) {
        super(userInfo);
        this.owner = listener;
        this.taskId = taskId;
        this.downloadedBytes = downloadedBytes;
        this.totalSize = totalSize;
    }

    @Override
    protected void onPostExecute(Object info) {
        saveDownloadInfo((DownloadInfo) info);
    }

    @Override
    protected DownloadInfo doInBackground(Object value) {
        return markFinished(value);
    }

    /**
     * The value argument is not read; a missing row returns null, which skips both the update and
     * the notification.
     */
    protected DownloadInfo markFinished(Object value) {
        DownloadInfo info = null;
        info = owner.downloader.dbHelper.queryById(taskId);
        if (info != null) {
            info.setStatus(192);
            info.setErrorCode(0);
            info.setHttpStatus(200);
            info.setDownloadedBytes(downloadedBytes);
            info.setTotalSize(totalSize);
            info.setModifyTime(System.currentTimeMillis());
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
