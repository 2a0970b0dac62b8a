/*
 * Counts the download items of a book whose status is 197 and reports the item total and that
 * count to the progress callback. It returns true, and a null or empty array produces no report.
 */
package app.core;

import com.quavivik.download.model.DownloadInfo;

/**
 * 获取课本的下载进度
 */

class BookProgressListener implements DownloadCallbacks.ItemListener<DownloadInfo> {
    final BookDownloadManager.ProgressCallback callback;
    final BookDownloadManager owner;

    BookProgressListener(BookDownloadManager ower, BookDownloadManager.ProgressCallback callback) {
        this.owner = ower;
        this.callback = callback;
    }

    @Override
    public boolean onResult(int action, DownloadInfo[] items) {
        if (items != null && items.length > 0) {
            int totalText = items.length;
            int currText = 0;
            for (DownloadInfo info : items) {
                Logger2.error("主动进度：getBookDownloadProgress", "总数："+totalText + "  bookid："+info.getPlusInfo1());
                // Example: 5 items with 3 at status 197 give onProgress(5, 3).
                if (info.getStatus() == 197)
                    currText ++;
            }

            if (callback != null) {
                callback.onProgress(totalText, currText);
            }
        }
        return true;
    }
}
