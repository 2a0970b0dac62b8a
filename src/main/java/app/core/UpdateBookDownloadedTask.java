/*
 * Finishes one downloaded lesson as a background job. The background step moves the lesson through
 * the service's manager. The post-execute step passes the lesson to the book's tracker and, only
 * when onLessonDownloaded returns true, writes the book row with isdownloaded set. The tracker
 * lookup and the where clause both use the info's getPlusInfo1 value as the book id.
 */
package app.core;

import com.quavivik.box.bean.bookdb.BooksTable;
import com.quavivik.download.model.DownloadInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

class UpdateBookDownloadedTask extends AsyncJob.Task
{
    final DownloadService outer;
    final DownloadInfo info;
    final BooksTable table;

    UpdateBookDownloadedTask(DownloadService outer, DownloadInfo tag, DownloadInfo info, BooksTable table)
    {
        super(tag);
        this.outer = outer;
        this.info = info;
        this.table = table;
    }

    @Override
    protected Object doInBackground(Object o)
    {
        return markDownloaded((DownloadInfo) o);
    }

    protected Object markDownloaded(DownloadInfo info)
    {
        outer.manager.moveDownloadedLesson(info);
        return null;
    }

    @Override
    protected void onPostExecute(Object o)
    {
        // With no tracker registered for this book, the row is left unchanged.
        BookDownloadManager.DownloadTracker tracker = (BookDownloadManager.DownloadTracker) outer.manager.listeners.get(info.getPlusInfo1());

        if(tracker != null && tracker.onLessonDownloaded(info))
        {
            table.setIsDownloaded(3);
            WhereBuilder whereBuilder = WhereBuilder.b("bookid", "=", info.getPlusInfo1());
            try
            {
                // Writes only the named columns, and only to rows whose bookid matches; a
                // DbException is printed and otherwise ignored.
                outer.manager.db.update(table, whereBuilder, "bookname", "isdownloaded", "bookiconurl", "playiconurl",
                        "bookversion", "bookdes", "isdownloaded");
            }
            catch (DbException e)
            {
                e.printStackTrace();
            }
        }
    }
}
