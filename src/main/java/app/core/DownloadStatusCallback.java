/*
 * Reports to the callback whether every download item has status 190 and whether any has status
 * 191 or 192, then returns false.
 */
package app.core;

import com.quavivik.download.model.DownloadInfo;

/**
 * 下载状态监听
 */

class DownloadStatusCallback implements DownloadCallbacks.ItemListener<DownloadInfo> {
    final BookDownloadManager.BooleanResultCallback statusCallback;
    final BookDownloadManager owner;

    DownloadStatusCallback(BookDownloadManager owner, BookDownloadManager.BooleanResultCallback statusCallback) {
        this.owner = owner;
        this.statusCallback = statusCallback;
    }

    @Override
    public boolean onResult(int action, DownloadInfo[] items) {
        boolean allFinished = true;
        boolean hasError = false;
        // items must not be null; an empty array reports allFinished true and hasError false, and
        // a null statusCallback only skips the report.
        for (DownloadInfo info : items) {
            int downloadStatus = info.getStatus();
            if (downloadStatus != 190) {
                allFinished = false;
            }
            if (downloadStatus == 191 || downloadStatus == 192) {
                hasError = true;
            }
        }
        if (statusCallback != null)
            statusCallback.onChanged(allFinished, hasError);
        return  false;
    }
}
