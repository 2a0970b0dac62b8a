package app.core;

import com.quavivik.box.bean.bookdb.BooksTable;
import com.quavivik.download.model.DownloadInfo;

/**
 * BookDownloadManager's listener on DownloadManager2. A finished lesson task is unpacked and
 * counted towards its book (UpdateBookDownloadedTask); a failed one is reported to the book's
 * tracker.
 */
class DownloadService extends DownloadProgressListener {

    final BookDownloadManager manager;

    DownloadService(BookDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void apply(DownloadInfo info) {
        if (info == null) {
            return;
        }
        if (info.getStatus() == 197) {
            BooksTable table = manager.findUserBook(info.getPlusInfo1());
            if (table != null) {
                AsyncJob.execute(new UpdateBookDownloadedTask(this, info, info, table));
            }
        } else if (info.getStatus() == 196) {
            BookDownloadManager.DownloadTracker tracker = manager.listeners.get(info.getPlusInfo1());
            if (tracker != null) {
                tracker.onFailure(info.getUrl(), "下载失败");
            }
        }
    }
}
