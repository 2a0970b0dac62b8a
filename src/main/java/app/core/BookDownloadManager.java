/*
 * Coordinates downloading a book's lessons by combining two stores: the BooksTable and
 * BookTextTable rows in the shared xUtils database, and DownloadManager2 tasks tagged with the
 * book id in plus_info_1 and the version in plus_info_2. startDownload clears a book's earlier
 * tasks, text rows and folder, writes a fresh BooksTable row for the current user, and then queues
 * one DownloadInfo per lesson. pauseDownload and resumeDownload change the tasks and the row's
 * isdownloaded flag together (1 while downloading, 2 when paused, 3 when finished). checkBookState
 * reads the rows to pick a DownloadState. DownloadTracker objects are registered per book id in
 * listeners, and switchListener leaves only the newest one enabled.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.quavivik.box.bean.BookItemBean;
import com.quavivik.box.bean.ClassCatalogAllBean;
import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.quavivik.box.bean.PlayerListBean;
import com.quavivik.box.bean.UnitHttpBean;
import com.quavivik.box.bean.bookdb.BookTextTable;
import com.quavivik.box.bean.bookdb.BooksTable;
import com.quavivik.download.model.DownloadInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BookDownloadManager {

    // 状态常量
    public enum DownloadState {
        // 其他版本
        NEW_OTHER_DOWNLOADED,
        /**
         * Reported when no row exists for the book at all, or when only another user's finished
         * copy exists and it is older than the requested version.
         */
        NEW_OTHER_NOT_DOWNLOAD,

        /**
         * DOWNLOADING and PAUSED come only from checkDownloadProgress, which maps the row flag 1
         * and 2 to them.
         */
        DOWNLOADING,
        PAUSED,
        /**
         * Reported when the user's row is finished (flag 3) at the requested version or newer.
         */
        COMPLETE,
        /**
         * The user holds an older finished copy, and no other user has a finished copy at the
         * requested version.
         */
        NEW_VERSION_NEW_NOT,
        /**
         * Fallback when none of the checkBookState cases match.
         */
        INVALID,
        WAITING
    }

    /**
     * queryBookStatus hands this callback to DownloadStatusCallback, which answers its task query.
     */
    public interface BooleanResultCallback {
        void onChanged(boolean isChanged, boolean isRestarted);
    }

    /**
     * sendBookStatusRequest hands this callback to BookProgressListener, which answers the
     * id-and-version task query.
     */
    public interface ProgressCallback {
        void onProgress(int count, int finishCount);
    }

    /**
     * Gets at most one state per checkBookState call, and none when checkDownloadProgress finds no
     * row or a flag other than 1 or 2.
     */
    public interface CheckCallback {
        void onResult(DownloadState state);
    }

    private static BookDownloadManager instance;
    /**
     * Shared database from ComponentInitializer; several methods call ComponentInitializer.getDb()
     * again instead of using this field.
     */
    DbUtils db = ComponentInitializer.getDb();
    private DownloadManager2 downloadManager = DownloadManager2.getInstance();
    private Handler handler;
    private String basePath;
    /**
     * Started in the constructor; its Looper backs handler.
     */
    private HandlerThread workerThread = new HandlerThread("downloadThread");
    /**
     * Trackers keyed by book id. switchListener adds them and removeListener drops them, and
     * assignToCurrentUser calls onComplete on the entry for its book.
     */
    Map<String, DownloadTracker> listeners = new HashMap<>();
    /**
     * Filled by checkBookState with every book it is asked about, keyed by id; nothing in this
     * class removes entries.
     */
    Map<String, ClassCatalogAllBean> bookCache = new HashMap<>();
    private Context context;

    /**
     * 下载监听器
     */
    public static abstract class DownloadTracker {
        /**
         * getDownloadedCount is this set's size. The constructor's task query passes this tracker
         * to StatusCollectCallback, and the set is exposed as is through getDownloadedLessons.
         */
        Set<String> downloadedLessons = new HashSet<>();
        private ClassCatalogAllBean book;

        /**
         * Total lessons across all units, computed once in the constructor; stays 0 for a null
         * book or null units.
         */
        private int lessonCount = 0;

        /**
         * Starts true. switchListener turns off every other registered tracker whenever a new one
         * is registered.
         */
        private boolean enabled = true;

        /**
         * A null book leaves lessonCount at 0 and sends no task query.
         */
        public DownloadTracker(ClassCatalogAllBean book) {
            // 获取下载数量
            this.book = book;
            if (book == null)
                return;
            List<UnitHttpBean> units = book.getUnits();
            lessonCount = 0;
            if (units != null) {
                // Null lesson lists are skipped. For example, units with 3 lessons, 5 lessons and
                // a null list give lessonCount 8.
                for (UnitHttpBean u : units) {
                    List<ClassCatalogItemBean2> lessons = u.getLessons();
                    if (lessons != null) {
                        lessonCount += lessons.size();
                    }
                }
            }
            // Asks DownloadManager2 for the tasks tagged with this book's id and version; the
            // reply goes to a StatusCollectCallback holding this tracker.
            ItemInfoBuilder q = new ItemInfoBuilder();
            ItemSource src = new ItemSource();
            src.where("plus_info_1", new SqlPart.EqualsPart(), book.getId())
                    .and()
                    .where("plus_info_2", new SqlPart.EqualsPart(), book.getVersion());
            q.populateFrom(src);
            DownloadManager2.getInstance().query(q, new StatusCollectCallback(this));
        }

        public ClassCatalogAllBean getBook() {
            return this.book;
        }

        /**
         * Counts distinct lesson ids, since the set ignores duplicates.
         */
        public int getDownloadedCount() {
            return downloadedLessons.size();
        }

        public Set<String> getDownloadedLessons() {
            return this.downloadedLessons;
        }

        public int getLessonTotal() {
            return this.lessonCount;
        }

        /**
         * 执行下载完成回调
         */
        public abstract boolean onLessonDownloaded(DownloadInfo downloadInfo);

        /**
         * assignToCurrentUser calls this on the tracker registered for the book after it reassigns
         * the finished row.
         */
        public abstract void onComplete();

        public abstract void onFailure(String url, String description);

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return this.enabled;
        }
    }


    /**
     * Lazily creates the single instance; synchronized so concurrent first calls build only one.
     * Only the context from the first call is kept.
     */
    public static synchronized BookDownloadManager getInstance(Context context) {
        if (instance == null)
            instance = new BookDownloadManager(context);
        return instance;
    }

    /**
     * The worker thread must be started before getLooper is used for handler. The constructor then
     * installs DownloadService as DownloadManager2's listener.
     */
    private BookDownloadManager(Context context) {
        this.context = context;
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
        basePath = BookCacheKeys.downloadRootPath();
        registerListener();
    }

    /**
     * 注册下载监听
     */
    private void registerListener() {
        // Replaces any listener DownloadManager2 already had with a DownloadService bound to this
        // manager.
        downloadManager.setListener(new DownloadService(this));
    }

    /**
     * Disables every tracker already registered for any book, then enables this tracker and stores
     * it under bookId, replacing an earlier one for that id.
     */
    public void switchListener(String bookId, DownloadTracker tracker) {
        Collection<DownloadTracker> values = listeners.values();
        if (values != null && !values.isEmpty()) {
            for (DownloadTracker k : values) {
                k.setEnabled(false);
            }
        }
        tracker.setEnabled(true);
        listeners.put(bookId, tracker);
    }

    public void removeListener(String bookId) {
        listeners.remove(bookId);
    }

    /**
     * Returns the finished row (isdownloaded 3) with the highest bookversion among rows whose
     * userid differs from BookCacheKeys.currentUserId(). Returns null if there are none.
     */
    private BooksTable findOtherVersion(String bookId) {
        Selector selector = Selector.from(BooksTable.class);
        selector.where("bookid", "=", bookId);
        selector.and("isdownloaded", "=", 3);
        //选择非当前用户的book
        selector.and("userid", "!=",
                BookCacheKeys.currentUserId());
        try {
            List<BooksTable> list = db.findAll(selector);
            if (list != null) {
                BooksTable result = null;
                int max = 0;
                // Only a strictly larger version replaces result, so ties keep the first row
                // found; for example, versions 2, 5, 5 select the first 5.
                for (BooksTable t : list) {
                    if (t.getBookVersion() > max) {
                        max = t.getBookVersion();
                        result = t;
                    }
                }
                return result;
            }
            return null;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first row owned by the current user for bookId, with any version and any flag.
     * Returns null when there is none or the query fails.
     */
    public BooksTable findUserBook(String bookId) {
        Selector selector = Selector.from(BooksTable.class);
        // 选择当前所有者为当前用户的书籍
        selector.where("userid", "=", BookCacheKeys.currentUserId())
                .and("bookid", "=", bookId);
        try {
            return db.findFirst(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void notifyState(CheckCallback callback, DownloadState state) {
        if (callback != null)
            callback.onResult(state);
    }

    /**
     * Compares two rows with the requested version parsed as an int: the current user's row
     * (userBook) and another user's newest finished row (other). The first matching case wins, so
     * the order of the checks matters. Example with no user row and other at version 4: a request
     * for 3 gives NEW_OTHER_DOWNLOADED, and a request for 5 gives NEW_OTHER_NOT_DOWNLOAD. A
     * non-numeric version makes Integer.parseInt throw NumberFormatException, which is not caught.
     */
    public void checkBookState(final ClassCatalogAllBean book, final CheckCallback callback) {
        BooksTable userBook = findUserBook(book.getId());
        BooksTable other = findOtherVersion(book.getId());
        // The book is cached before any case is decided, even when the result ends up INVALID.
        bookCache.put(book.getId(), book);
        if (userBook == null && other == null) {
            // 当前书籍在库中无其他版本信息
            notifyState(callback, DownloadState.NEW_OTHER_NOT_DOWNLOAD);
            return;
        }
        if (userBook == null && other != null && other.getBookVersion() >= Integer.parseInt(book.getVersion())) {
            // 其他版本比较新
            notifyState(callback, DownloadState.NEW_OTHER_DOWNLOADED);
            return;
        }
        if (userBook == null && other != null && other.getBookVersion() < Integer.parseInt(book.getVersion())) {
            // 其他版本旧
            notifyState(callback, DownloadState.NEW_OTHER_NOT_DOWNLOAD);
            return;
        }
        // A finished user copy at the requested version or newer counts as complete, whatever
        // other users hold.
        if (userBook != null &&
                userBook.getIsDownloaded() == 3
                &&
                userBook.getBookVersion() >= Integer
                        .parseInt(book.getVersion())) {
            // 已经有最新版本
            notifyState(callback, DownloadState.COMPLETE);
            return;
        }
        // 有旧书,含有新版本，其他版本不含有新版本
        if (userBook != null
                && userBook.getIsDownloaded() == 3
                && userBook.getBookVersion() < Integer
                .parseInt(book.getVersion())
                && (other == null || other.getBookVersion() < Integer
                .parseInt(book.getVersion()))) {
            notifyState(callback, DownloadState.NEW_VERSION_NEW_NOT);
            return;
        }
        // The state comes from checkDownloadProgress, which looks for a row at exactly the
        // requested version. If that row is absent, the callback is never called.
        if (
                userBook != null
                        && userBook.getIsDownloaded() != 3
                        &&
                        userBook.getBookVersion() < Integer
                                .parseInt(book.getVersion())) {
            // 当前模式下对应的书籍未下载完毕,书籍没有最新版本。直接查看下载状态
            checkDownloadProgress(book, callback);
            return;
        }
        // Unfinished user row at the requested version or newer. If another user has a newer
        // finished copy, the call falls through to INVALID instead.
        if (userBook != null
                && userBook.getIsDownloaded() != 3
                &&
                userBook.getBookVersion() >= Integer
                        .parseInt(book.getVersion())
                && (other == null || other.getBookVersion() < Integer
                .parseInt(book.getVersion()))) {
            checkDownloadProgress(book, callback);
            return;
        }
        notifyState(callback, DownloadState.INVALID);
    }

    /**
     * Looks up the row for this id, the exact version and the current user. Flag 1 gives
     * DOWNLOADING and flag 2 gives PAUSED; no row, any other flag or a query error sends no
     * callback.
     */
    private void checkDownloadProgress(final ClassCatalogAllBean book, final CheckCallback callback) {
        Selector s = Selector.from(BooksTable.class);
        s.where("bookid", "=", book.getId());
        s.and("bookversion", "=", book.getVersion());
        s.and("userid", "=", BookCacheKeys.currentUserId() + "");
        try {
            BooksTable table = db.findFirst(s);
            if (table == null)
                return;
            if (table.getIsDownloaded() == 1) {
                notifyState(callback, DownloadState.DOWNLOADING);
            } else if (table.getIsDownloaded() == 2) {
                notifyState(callback, DownloadState.PAUSED);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停所有的下载
     */
    public void pauseAllDownloads() {
        // Changes every row with flag 1, for every user and book, to flag 2 and writes only that
        // column. It does not touch the DownloadManager2 tasks.
        try {
            Selector selector = Selector.from(BooksTable.class);
            selector.where("isdownloaded", "=", 1);
            List list = ComponentInitializer.getDb().findAll(selector);
            for (Object object : list) {
                BooksTable booksTable = (BooksTable) object;
                booksTable.setIsDownloaded(2);
            }
            ComponentInitializer.getDb().updateAll(list, "isdownloaded");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送异步查询请求，结果通过回调返回
     *
     * @param book
     * @param callback
     */
    public void sendBookStatusRequest(ClassCatalogAllBean book, ProgressCallback callback) {
        // Uses the same id-plus-version task filter as DownloadTracker and queryBookStatus. The
        // answer arrives later through BookProgressListener, not as a return value.
        String bookId = book.getId();
        String version = book.getVersion();
        ItemInfoBuilder q = new ItemInfoBuilder();
        ItemSource src = new ItemSource();
        src.where("plus_info_1", new SqlPart.EqualsPart(), bookId)
                .and()
                .where("plus_info_2", new SqlPart.EqualsPart(), version);
        q.populateFrom(src);
        downloadManager.query(q, new BookProgressListener(this, callback));
    }

    /**
     * Takes the first finished row for this id and exact version, whoever owns it, sets its userid
     * to the current user and passes it to db.save. The tracker registered for the book, if any,
     * is then told the book is complete.
     */
    public void assignToCurrentUser(final ClassCatalogAllBean book) {
        Selector selector = Selector.from(BooksTable.class);
        selector.where("bookid", "=", book.getId());
        selector.and("bookversion", "=", Integer.parseInt(book.getVersion()));
        selector.and("isdownloaded", "=", 3);
        try {
            BooksTable table = db.findFirst(selector);
            table.setUserId(BookCacheKeys.currentUserId() + "");
            db.save(table);
            DownloadTracker t = listeners.get(book.getId());
            if (t != null) {
                t.onComplete();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 加入列表并启动下载
     *
     * @param book
     */
    public void startDownload(final ClassCatalogAllBean book) {
        // A null book does nothing. Otherwise the steps run in order: old tasks and files, then
        // text rows, then book rows are reset, and only then are new tasks queued.
        if (book == null)
            return;
        // Filters on book id only, so tasks of every version of this book are deleted.
        ItemInfoBuilder q = new ItemInfoBuilder();
        q.populateFrom(new ItemSource().where("plus_info_1", new SqlPart.EqualsPart(),
                book.getId()));
        // 开始下载 - 删除之前的下载缓存信息
        downloadManager.queryWithCallback(q, null);
        deleteBookAsync(book.getId()); // the book's folder, after its rows
        try {
            // Removes lesson text rows for every version of the book, keyed by book id only.
            db.delete(BookTextTable.class, WhereBuilder.b("bookid", "=", book.getId()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The update below writes b's values for the listed columns onto every row with this book
        // id, whatever its owner or version.
        BooksTable b = BooksTable.createObjWith(book, BookCacheKeys.currentUserId() + "");
        try {
            db.update(b, WhereBuilder.b("bookid", "=", book.getId()),
                    "bookname", "bookiconurl", "playiconurl",
                    "bookversion", "bookdes",
                    "isreader", "isdownloaded");
            // Flag 1 is set after the bulk update, so the update carries createObjWith's flag
            // while the saved row starts as downloading.
            b.setIsDownloaded(1);
            // The current user's existing rows for the book are deleted before the save, so the
            // saved row replaces them.
            WhereBuilder ub = WhereBuilder.b();
            ub.and("bookid", "=", book.getId());
            ub.and("userid", "=", BookCacheKeys.currentUserId());
            db.delete(BooksTable.class, ub);
            db.save(b);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("db", "增加booktable信息失败");
            // 如果数据库更新失败，将不会开启下载列表
            return;
        }
        // One task per lesson, in unit then lesson order.
        DownloadInfo[] infos = buildDownloadInfos(book);
        // 开始下载
        downloadManager.start(new BookTextSaver(this, book), infos);
    }

    public void queryBookStatus(ClassCatalogAllBean book, BooleanResultCallback callback) {
        ItemInfoBuilder builder = new ItemInfoBuilder();
        ItemSource s = new ItemSource();
        s.where("plus_info_1", new SqlPart.EqualsPart(), book.getId())
                .and()
                .where("plus_info_2", new SqlPart.EqualsPart(), book.getVersion());
        builder.populateFrom(s);
        downloadManager.query(builder, new DownloadStatusCallback(this, callback));
    }

    /**
     * Finds the lesson text row through the task tag, which buildDownloadInfos sets to the lesson
     * id. A missing archive returns silently. Any exception, including a missing row, is printed
     * and swallowed.
     */
    void moveDownloadedLesson(final DownloadInfo info) {
        try {
            Selector s = Selector.from(BookTextTable.class).where("textid", "=", info.getTag());
            BookTextTable bookTextTable = ComponentInitializer.getDb().findFirst(s);
            // Lessons with any other canDot value keep the downloaded file as it is.
            if ("1".equals(bookTextTable.getCanDot())) {
                String fullPath = buildLessonPath(info.getPlusInfo1(), bookTextTable.getTextId(), bookTextTable.getDdFtpPath());
                File srcFile = new File(fullPath);
                if (!srcFile.exists())
                    return;
                String broot = BookCacheKeys.downloadPathForBook(info.getPlusInfo1(), bookTextTable.getTextId());
                // The unzip folder is the archive name minus its last four characters. For
                // example, ddFtpPath x/y/lesson12.zip gives the folder lesson12 under the lesson
                // directory.
                String targetPath = broot + File.separator + getFileName(bookTextTable.getDdFtpPath()).substring(0, getFileName(bookTextTable.getDdFtpPath()).length() - 4);
                // 解压后把 lesson.mp3 复制到课程目录，再删除压缩包
                ZipUtils.unzip(new File(fullPath), targetPath);
                FileUtils.copyFile(targetPath + File.separator + "lesson.mp3", broot + File.separator + getFileName(bookTextTable.getFtpPath()));
                FileUtils.deleteDirectory(fullPath);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 异步删除
     *
     * @param bookId
     */
    void deleteBookAsync(String bookId) {
        // queued, so it is done before the downloads queued after it pick their file names
        SequenceScheduler.execute(new BackgroundSendThread(this, bookId));
    }

    /**
     * 删除book,根据本地数据库中的情况进行删除。同时删除对应的文本数据库记录和文件
     *
     * @param book
     */
    public void deleteBook(BooksTable book) {
        // Counts this book's rows across all users and versions. With exactly one row, the whole
        // book goes: its tasks and text rows, its folder under basePath and that row, whoever owns
        // it. With more than one, only the current user's rows are deleted and the files stay.
        // With zero nothing changes, and errors are printed and swallowed.
        if (book == null)
            return;
        if (book.getBookId() == null)
            return;
        long count = 0;
        try {
            count = ComponentInitializer.getDb().count(
                    Selector.from(BooksTable.class).where(
                            "bookid", "=", book.getBookId()));
            if (count == 1) {
                Selector s = Selector.from(BookTextTable.class).where(
                        "bookid", "=", book.getBookId());
                List<BookTextTable> findAllBookText = ComponentInitializer.getDb().findAll(s);
                // Tasks and text rows are only cleared when the text query returns a list, even an
                // empty one.
                if (findAllBookText != null) {
                    ItemInfoBuilder q = new ItemInfoBuilder();
                    q.populateFrom(new ItemSource().where("plus_info_1", new SqlPart.EqualsPart(), book.getBookId()));
                    DownloadManager2.getInstance().queryWithCallback(q, null);
                    ComponentInitializer.getDb().delete(
                            BookTextTable.class,
                            WhereBuilder.b().and("bookid",
                                    "=", book.getBookId()));
                }
                // Folder path is basePath, a separator, then the book id.
                FileUtils.deleteFile(basePath + File.separator
                        + book.getBookId());
                ComponentInitializer.getDb().delete(
                        BooksTable.class,
                        WhereBuilder.b().and("bookid",
                                "=", book.getBookId()));
            } else if (count > 1) {
                // 删除所有者为当前用户的专辑信息
                WhereBuilder wb = WhereBuilder.b();
                wb.and("bookid", "=", book.getBookId()).and("userid",
                        "=", BookCacheKeys.currentUserId());
                ComponentInitializer.getDb().delete(BooksTable.class, wb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the lesson folder from BookCacheKeys with the last segment of the URL. For example,
     * x/y/a.zip gives the lesson folder plus a.zip; a URL without '/' is kept whole, since
     * lastIndexOf returns -1.
     */
    private String buildLessonPath(final String bookId, final String textId, final String downloadUrl) {
        String name = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        String r = BookCacheKeys.downloadPathForBook(bookId, textId);
        return r + File.separator + name;
    }

    /**
     * Returns the text after the last '/', or the whole string when there is none. A trailing '/'
     * gives an empty string, and a null argument throws.
     */
    public static String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        return pathandname.substring(start + 1);
    }

    /**
     * 暂停下载
     *
     * @param book
     */
    public void pauseDownload(ClassCatalogAllBean book) {
        // Removes the tasks of this id and version whose task_status is one of the listed codes,
        // then sets the current user's row at this version to flag 2. Only isdownloaded is
        // written.
        if (book == null)
            return;

        ItemInfoBuilder builder = new ItemInfoBuilder();
        ItemSource src = new ItemSource();
        // The array holds four codes, the same number passed to InClause below.
        String[] status = new String[]{
                "188",
                "191",
                "190",
                "192",
        };
        src.where("plus_info_1", new SqlPart.EqualsPart(), book.getId())
                .and()
                .where("plus_info_2", new SqlPart.EqualsPart(), book.getVersion())
                .and()
                .where("task_status", new SqlPart.InClause(4), status);

        builder.populateFrom(src);

        downloadManager.remove(builder);

        BooksTable table = BooksTable.createObjWith(book, BookCacheKeys.currentUserId() + "");
        table.setIsDownloaded(2);
        WhereBuilder w = WhereBuilder.b("bookid", "=", book.getId());
        w.and("bookversion", "=", book.getVersion());
        w.and("userid", "=", BookCacheKeys.currentUserId() + "");
        try {
            db.update(table, w, "isdownloaded");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the tasks of this id and version, then sets the user's row back to flag 1. book
     * must be non-null, since it is dereferenced at once.
     */
    public void resumeDownload(ClassCatalogAllBean book) {
        ItemInfoBuilder builder = new ItemInfoBuilder();
        ItemSource src = new ItemSource();
        src.where("plus_info_1", new SqlPart.EqualsPart(), book.getId())
                .and()
                .where("plus_info_2", new SqlPart.EqualsPart(), book.getVersion());
        builder.populateFrom(src);
        downloadManager.refresh(builder);
        BooksTable table = BooksTable.createObjWith(book, BookCacheKeys.currentUserId() + "");
        table.setIsDownloaded(1);
        WhereBuilder w = WhereBuilder.b("bookid", "=", book.getId());
        w.and("bookversion", "=", book.getVersion());
        w.and("userid", "=", BookCacheKeys.currentUserId() + "");
        try {
            db.update(table, w, "isdownloaded");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新开始下载
     *
     * @param book
     */
    public void restartDownload(ClassCatalogAllBean book) {
        // Same as startDownload, so earlier tasks, text rows and files are cleared first.
        startDownload(book);
    }

    /**
     * 构建下载列表
     *
     * @param book
     * @return
     */
    private DownloadInfo[] buildDownloadInfos(ClassCatalogAllBean book) {
        // Creates only basePath when it is missing; per-lesson folders come from BookCacheKeys and
        // are not created here.
        File rootF = new File(basePath);
        if (!rootF.exists())
            rootF.mkdirs();
        List<DownloadInfo> list = new ArrayList<DownloadInfo>();
        for (UnitHttpBean un : book.getUnits()) {
            for (ClassCatalogItemBean2 les : un.getLessons()) {
                DownloadInfo info = new DownloadInfo();
                String relatePath = "";
                // Reader lessons (isRead "1") use readerFtp and the others use ftpPath. The local
                // file name is the last segment of that path.
                if (TextUtils.equals("1", les.isRead())) {
                    relatePath = les.getReaderFtp().substring(les.getReaderFtp().lastIndexOf("/") + 1);
                } else {
                    relatePath = les.getFtpPath().substring(les.getFtpPath().lastIndexOf("/") + 1);
                }
                String tempPath = BookCacheKeys.downloadPathForBook(book.getId(), les.getId()) + File.separator + relatePath;
                Logger2.error("下载路径", "tag=" + (les.getFtpPath()));
                // The tag carries the lesson id for moveDownloadedLesson, and plusInfo1 and
                // plusInfo2 carry the id and version that the task filters in this class match on.
                info.setTag(les.getId());
                if (TextUtils.equals("1", les.isRead())) {
                    info.setUrl(BookCacheKeys.buildUrl(les.getReaderFtp()));
                } else {
                    info.setUrl(BookCacheKeys.buildUrl(les.getFtpPath()));
                }
                info.setPath(tempPath);
                info.setTaskName(les.getTitle());
                info.setMimeType("zip");
                info.setPlusInfo1(book.getId());
                info.setPlusInfo2(book.getVersion());
                list.add(info);
            }
        }
        // Null units or lesson lists throw here, unlike the tracker constructor, which skips them.
        DownloadInfo[] infos = new DownloadInfo[list.size()];
        for (int i = 0; i < list.size(); i++) {
            infos[i] = list.get(i);
        }
        return infos;
    }

    /**
     * Searches every unit in order and returns the first lesson whose id matches, after writing
     * the unit's id and title into that lesson object. Returns null when none matches.
     */
    ClassCatalogItemBean2 findLessonById(List<UnitHttpBean> units, String lessonId) {
        for (UnitHttpBean unit : units) {
            for (ClassCatalogItemBean2 l : unit.getLessons()) {
                if (TextUtils.equals(l.getId(), lessonId)) {
                    l.setUnitId(unit.getUnitsId());
                    l.setUnitTitle(unit.getUnitsTitle());
                    return l;
                }
            }
        }
        return null;
    }

    /**
     * The third argument is matched against the userid column. Whatever the lookup finds, even
     * null, is passed to getDownloadedBook. Returns null when that bean or the units are null, or
     * on any exception.
     */
    public ClassCatalogAllBean loadDownloadedBook(String bookId, String version, String currentBookId) {
        try {
            Selector s = Selector.from(BooksTable.class).where("bookid", "=", bookId);
            s.and("userid", "=", currentBookId);
            s.and("bookversion", "=", version);
            BooksTable table = ComponentInitializer.getDb().findFirst(s);
            BookItemBean bookBean = PlayerListBean.getInstance().getDownloadedBook(table);
            // Units are built from the downloaded lessons of bookId alone, without filtering by
            // version.
            List<UnitHttpBean> units = ClassCatalogItemBean2.lessonsToUnits(PlayerListBean.getInstance().getDownloadedLessonList(bookId));
            if (bookBean != null && units != null) {
                ClassCatalogAllBean book = new ClassCatalogAllBean();
                book.setId(bookBean.getBookID());
                book.setVersion(bookBean.getVersion());
                book.setTitle(bookBean.getBookName());
                book.setHits(bookBean.getHits());
                book.setImage(bookBean.getImageUrl());
                book.setPlayerBackground(bookBean.getBackGround());
                book.setDescription(bookBean.getBookDetails());
                book.setReader(bookBean.getIsDot());
                book.setUnits(units);
                return book;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
