/*
 * Keeps the playback state for one textbook in a single shared instance: the book info, its flat
 * lesson list, the current lesson, the play mode and the repeat counts. initData fills this state
 * from LessonCache and preferences. next, pre and getPlayerCompleteNext then move the current
 * lesson and tell the registered unit-change and play-count listeners. The reader methods step
 * only through lessons whose isRead value is "1" and add up their reader pages. The HTTP and
 * database methods fetch or read a book, flatten its units into lessons, and write the result back
 * into this instance and LessonCache.
 */
package com.quavivik.box.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.quavivik.box.bean.bookdb.BookTextTable;
import com.quavivik.box.bean.bookdb.BooksTable;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import app.core.BookCacheKeys;
import app.core.CollectionUtils;
import app.core.ComponentInitializer;
import app.core.HttpUploader;
import app.core.LessonCache;
import app.core.LogUtils;
import app.core.PlayerKeys;
import app.core.PrefsHelper;

public class PlayerListBean {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static PlayerListBean mPlayerListBean;

    public interface OnUnitChangeLisenter {
        void onChange(ClassCatalogItemBean2 classCatalogItemBean2);
    }

    public interface OnPlayCountChangeLisenter {
        void onChange(int i);
    }

    private static Context mContext;

    /**
     * 单例模式
     */
    public static PlayerListBean getInstance() {
        // Created lazily with no locking, so the first call decides when the instance exists.
        if (mPlayerListBean == null) {
            mPlayerListBean = new PlayerListBean();
        }
        return mPlayerListBean;
    }

    public void init(Context context) {
        mContext=context;
    }

    /**
     * 重新初始化数据
     */
    public void initData() {
        // The book has to be loaded first, because its ID selects the lesson list, and
        // getCurrentClass then picks the current lesson out of that list.
        bookItemBean = LessonCache.getInstance().loadBookInfo();
        unitList = LessonCache.getInstance().loadLessonList(bookItemBean.getBookID());
        currentUnit = LessonCache.getInstance().getCurrentClass(unitList);
        // When nothing is stored, the defaults are order mode and a user count of 5.
        playMode = PrefsHelper.getString2(PlayerKeys.playModeKey(), "playmode_order");
        userCount = PrefsHelper.getInt2(PlayerKeys.playModeCountKey(), 5);
    }

    private OnUnitChangeLisenter mOnUnitChangeLisenter;

    /**
     * Registering pushes the current lesson to the new listener at once, so it starts in step with
     * this state. A null argument is ignored and the earlier listener stays, so a listener cannot
     * be cleared this way.
     */
    public void setmOnUnitChangeLisenter(OnUnitChangeLisenter mOnUnitChangeLisenter) {
        if (mOnUnitChangeLisenter != null) {
            this.mOnUnitChangeLisenter = mOnUnitChangeLisenter;
            if (currentUnit != null) {
                mOnUnitChangeLisenter.onChange(currentUnit);
            }
        }
    }

    private OnPlayCountChangeLisenter mOnPlayCountChangeListener;

    /**
     * A null argument is ignored, so the earlier listener stays registered.
     */
    public void setmOnPlayCountChangeListener(OnPlayCountChangeLisenter mOnPlayCountChangeListener) {
        if (mOnPlayCountChangeListener != null) {
            this.mOnPlayCountChangeListener = mOnPlayCountChangeListener;
        }
    }

    private List<ClassCatalogItemBean2> unitList; // 课程列表
    private ClassCatalogItemBean2 currentUnit; // 当前课程

    /**
     * 课本信息
     */
    private BookItemBean bookItemBean;

    /**
     * 播放模式 ，单次， 顺序， 循环
     */
    private String playMode;
    /**
     * 播放次数
     */
    private int playCount = 1;
    /**
     * 用户设定的播放次数
     */
    private int userCount = 1;

    /**
     * A null list is ignored and the previous list is kept.
     */
    public void setData(List<ClassCatalogItemBean2> data) {
        if (data != null) {
            unitList = data;
        }
    }

    public List<ClassCatalogItemBean2> getUnits() {
        return unitList;
    }

    public void setBookItemBean(BookItemBean data) {
        if (data != null) {
            this.bookItemBean = data;
        }
    }

    /**
     * 初始化当前课
     *
     * @return
     */
    public ClassCatalogItemBean2 getInitUnit() {
        // If no lesson is current, the first lesson becomes current and is returned. If the list
        // is null or empty, null is returned and currentUnit stays null.
        if (currentUnit == null) {
            if (!CollectionUtils.isEmpty(unitList)) {
                currentUnit = unitList.get(0);
                return currentUnit;
            }
            return null;
        } else {
            return currentUnit;
        }
    }

    public ClassCatalogItemBean2 getCurrentUnit() {
        return currentUnit;
    }

    /**
     * 设置当前课程
     *
     * @param currentUnit
     */
    public ClassCatalogItemBean2 setCurrentUnit(ClassCatalogItemBean2 currentUnit) {
        // The listener is not notified here. If the given lesson's id is not in unitList, next and
        // pre later fall back to index 0.
        this.currentUnit = currentUnit;
        return currentUnit;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    public BookItemBean getBookInfo() {
        return bookItemBean;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public ClassCatalogItemBean2 next() {
        // In count mode, a manual skip reports 0 remaining to the count listener but leaves
        // playCount as it was.
        if (TextUtils.equals("playmode_number", playMode)) {
            if (mOnPlayCountChangeListener != null) {
                mOnPlayCountChangeListener.onChange(0);
            }

        }
        // Key 1 steps forward and wraps from the last lesson to the first.
        ClassCatalogItemBean2 unit = getNextUnitFromList(currentUnit, 1);
        return unit;
    }

    public ClassCatalogItemBean2 pre() {
        if (TextUtils.equals("playmode_number", playMode)) {
            if (mOnPlayCountChangeListener != null) {
                mOnPlayCountChangeListener.onChange(0);
            }

        }
        // Key 2 steps backward and wraps from the first lesson to the last.
        return getNextUnitFromList(currentUnit, 2);
    }

    /**
     * The unit listener is called even when the result is null because no later readable lesson
     * exists, so listeners must accept null.
     */
    public ClassCatalogItemBean2 getReaderNext() {
        ClassCatalogItemBean2 unit = getNextReaderUnitFromList(currentUnit, 1);
        if (mOnUnitChangeLisenter != null) {
            mOnUnitChangeLisenter.onChange(unit);
        }
        return unit;
    }

    /**
     * As with getReaderNext, the listener may receive null when no earlier readable lesson exists.
     */
    public ClassCatalogItemBean2 getReaderPre() {
        ClassCatalogItemBean2 unit = getNextReaderUnitFromList(currentUnit, 2);
        if (mOnUnitChangeLisenter != null) {
            mOnUnitChangeLisenter.onChange(unit);
        }
        return unit;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    /**
     * Chooses what follows a finished play by playMode. Order mode advances with wrap-around.
     * Number mode replays the current lesson until userCount plays are done. Cycle mode always
     * replays the current lesson. Any other mode value returns null and notifies neither listener.
     */
    public ClassCatalogItemBean2 getPlayerCompleteNext() {
        if (TextUtils.equals("playmode_order", playMode)) {
            return next();
        } else if (TextUtils.equals("playmode_number", playMode)) {
            // playCount counts the plays finished so far. With userCount 3: after play 1, 1<3, so
            // 2 remaining is reported and playCount becomes 2. After play 2, 1 remaining is
            // reported and playCount becomes 3. After play 3, 3>=3, so 0 is reported, playCount
            // resets to 1 and null is returned.
            if (playCount >= userCount) {
                if (mOnPlayCountChangeListener != null) {
                    mOnPlayCountChangeListener.onChange(0);
                }

                playCount = 1;
                return null;
            } else {
                if (mOnPlayCountChangeListener != null) {
                    mOnPlayCountChangeListener.onChange(userCount - playCount);
                }

                playCount++;
                if (mOnUnitChangeLisenter != null) {
                    mOnUnitChangeLisenter.onChange(currentUnit);
                }
                return currentUnit;
            }
        } else if (TextUtils.equals("playmode_cycle", playMode)) {
            if (mOnUnitChangeLisenter != null) {
                mOnUnitChangeLisenter.onChange(currentUnit);
            }
            return currentUnit;
        }
        return null;
    }

    /**
     * Finds the given lesson by id and picks its neighbour with wrap-around. For example, with 5
     * lessons, next from index 4 gives 0 and pre from 0 gives 4. The loop does not stop at a
     * match, so with duplicate ids the last one decides. If there is no match, index 0 is chosen.
     * The choice becomes currentUnit and is passed to the listener.
     */
    private ClassCatalogItemBean2 getNextUnitFromList(ClassCatalogItemBean2 bean, int key) {
        /**
         * key : 1, next ; 2, pre
         */
        if (CollectionUtils.isEmpty(unitList)) {
            return null;
        }

        if (bean == null) {
            return null;
        }

        int currentIndex = 0;
        for (int i = 0; i < unitList.size(); i++) {
            if (bean.getId().equals(unitList.get(i).getId())) {

                if (key == 1) { // next

                    if (i + 1 >= unitList.size()) { // 如果是最后一个，当前课程index设为0
                        currentIndex = 0;
                    } else {
                        currentIndex = i + 1;
                    }
                } else if (key == 2) { // pre

                    if (i - 1 < 0) { // 如果是第一个，当前课程index设为最后一个
                        currentIndex = unitList.size() - 1;
                    } else {
                        currentIndex = i - 1;
                    }
                }
            }
        }

        // The current lesson is updated before the listener runs, so a listener that reads
        // getCurrentUnit sees the new lesson.
        currentUnit = unitList.get(currentIndex);
        if (mOnUnitChangeLisenter != null) {
            mOnUnitChangeLisenter.onChange(currentUnit);
        }
        return unitList.get(currentIndex);
    }

    /**
     * Unlike getNextUnitFromList, this does not wrap. It skips lessons whose isRead value is not
     * "1", and it returns null at either end without changing currentUnit. If the given id is not
     * found, the search starts from index 0, so pre returns null. The listener is called by the
     * public wrappers, not here.
     */
    private ClassCatalogItemBean2 getNextReaderUnitFromList(ClassCatalogItemBean2 bean, int key) {
        /**
         * key : 1, next ; 2, pre
         */
        if (CollectionUtils.isEmpty(unitList)) {
            return null;
        }

        if (bean == null) {
            return null;
        }

        int currentIndex = 0;
        for (int i = 0; i < unitList.size(); i++) {
            if (bean.getId().equals(unitList.get(i).getId())) {
                currentIndex = i;
            }
        }


        if (key == 1) { // next
            if (currentIndex >= unitList.size()) {
                return null;
            }

            // 找到下一个可点读的课程
            for (int i = currentIndex + 1; i < unitList.size(); i++) {
                // Only lessons whose isRead value is the string "1" count as readable.
                if ("1".equals(unitList.get(i).isRead())) {
                    currentUnit = unitList.get(i);
                    return currentUnit;
                }
            }
        } else if (key == 2) { // pre
            if (currentIndex <= 0) {
                return null;
            }

            // 找到上一个可点读的课程
            for (int i = currentIndex - 1; i >= 0; i--) {
                if ("1".equals(unitList.get(i).isRead())) {
                    currentUnit = unitList.get(i);
                    return currentUnit;
                }
            }
        }

        return null;
    }

    /**
     * Adds up getReaderPageNO over the readable lessons. unitList must not be null.
     */
    public int getReaderPageTotalCount() {
        int count = 0;
        for (int i = 0; i < unitList.size(); i++) {
            if ("1".equals(unitList.get(i).isRead())) {
                count += unitList.get(i).getReaderPageNO();
            }
        }
        return count;
    }

    /**
     * Gives the number of reader pages before the current lesson, counting readable lessons only.
     * For example, readable lessons of 4 and 6 pages at indexes 0 and 1, with the current lesson
     * at index 2, give 10. An unmatched current lesson gives 0. unitList and currentUnit must not
     * be null.
     */
    public int getCurrentReaderPage() {
        int currentIndex = 0;
        for (int i = 0; i < unitList.size(); i++) {
            if (currentUnit.getId().equals(unitList.get(i).getId())) {
                currentIndex = i;
            }
        }

        int count = 0;
        for (int i = 0; i < currentIndex; i++) {
            if ("1".equals(unitList.get(i).isRead())) {
                count += unitList.get(i).getReaderPageNO();
            }
        }
        return count;
    }

    /**
     * 获取课本的更新
     */
    public void getBookUpdate(String bookId, final OnBookUpdateCallBack updateCallBack) {
        // Fetches the book by id and only reports back through the callback; nothing is stored
        // here. Only the result code "100" counts as success. Failures pass the server's result
        // code, "400" for a null body or a bad parse, or the HTTP library's message.
        HttpUploader.request(bookId, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Log.e("DEV_CHECK_HERE", "getUnitList success!");
                ClassCatalogFromHttpBean bookList = new ClassCatalogFromHttpBean();
                try {
                    if (arg0.result != null) {

                        bookList = new Gson().fromJson(arg0.result, ClassCatalogFromHttpBean.class);

                        if (bookList != null && bookList.getList() != null) {
                            // On success a fresh BookItemBean and the flattened lesson list are
                            // handed to the callback. The caller decides whether to keep them, for
                            // example through checkBookUpdate.
                            if (TextUtils.equals("100", bookList.getResult())) {

                                BookItemBean bookItemBean = new BookItemBean();
                                bookItemBean.setBookID(bookList.getList().getId());
                                bookItemBean.setBackGround(bookList.getList().getPlayerBackground());
                                bookItemBean.setImageUrl(bookList.getList().getImage());
                                bookItemBean.setBookName(bookList.getList().getTitle());
                                bookItemBean.setVersion(bookList.getList().getVersion());
                                bookItemBean.setHits(bookList.getList().getHits());
                                bookItemBean.setIsDot(bookList.getList().getReader());
                                //在这里收集数据
                                List<ClassCatalogItemBean2> itemBean2Array = unitsToLessonList(bookList.getList().getUnits());
                                if (updateCallBack != null) {
                                    Log.e("DEV_CHECK_HERE", "updateCallback success on line 411");
                                    updateCallBack.onSuccess(bookItemBean, itemBean2Array);
                                }

                            } else {
                                if (updateCallBack != null) {
                                    Log.e("DEV_CHECK_HERE", "updateCallback fail on line 416");
                                    updateCallBack.onFailed(bookList.getResult());
                                }
                            }
                        } else if (updateCallBack != null) {
                            // JSON that parses but has no "list" object reports the server's
                            // result code, or "400" if nothing parsed.
                            updateCallBack.onFailed(bookList != null ? bookList.getResult() : "400");
                        }
                    } else if (updateCallBack != null) {
                        updateCallBack.onFailed("400");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (updateCallBack != null) {
                        Log.e("DEV_CHECK_HERE", "updateCallback fail on line 425",e);
                        updateCallBack.onFailed("400");
                    }
                    LogUtils.error("getbookupdate", "json prase error");
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (updateCallBack != null) {
                    updateCallBack.onFailed(arg1);
                }
            }
        });
    }

    public interface OnBookUpdateCallBack {
        void onSuccess(BookItemBean bookItemBean, List<ClassCatalogItemBean2> unitList);

        void onFailed(String errorMsg);
    }

    /**
     * Flattens units into one list, unit by unit, keeping lesson order. Each lesson object is
     * tagged in place with its unit's id and title. The unit list and each unit's lesson list must
     * not be null.
     */
    public List<ClassCatalogItemBean2> unitsToLessonList(List<UnitHttpBean> unitHttpBeans) {

        List<ClassCatalogItemBean2> itemBean2Array = new ArrayList<ClassCatalogItemBean2>();

        for (UnitHttpBean itemHttp : unitHttpBeans) {
            for (ClassCatalogItemBean2 clzlist : itemHttp.getLessons()) {
                clzlist.setUnitId(itemHttp.getUnitsId());
                clzlist.setUnitTitle(itemHttp.getUnitsTitle());
                itemBean2Array.add(clzlist);
            }
        }

        return itemBean2Array;
    }

    /**
     * 获取下载课程的课本更新
     */
    public void getDownloadBookUpdate(String bookId, final ClassCatalogItemBean2 bean) {
        // Fetches the book like getBookUpdate, but saves the result straight into LessonCache and
        // this instance instead of using a callback. Any failure is only logged, and the held
        // state is left unchanged.
        HttpUploader.request(bookId, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ClassCatalogFromHttpBean bookList = new ClassCatalogFromHttpBean();
                try {

                    if (arg0.result != null) {
                        bookList = new Gson().fromJson(arg0.result, ClassCatalogFromHttpBean.class);

                        if (bookList != null && bookList.getList() != null) {
                            if (TextUtils.equals("100", bookList.getResult())) {
                                BookItemBean bookItemBean = new BookItemBean();
                                bookItemBean.setBookID(bookList.getList().getId());
                                bookItemBean.setBackGround(bookList.getList().getPlayerBackground());
                                bookItemBean.setImageUrl(bookList.getList().getImage());
                                bookItemBean.setBookName(bookList.getList().getTitle());
                                bookItemBean.setHits(bookList.getList().getHits());
                                bookItemBean.setIsDot(bookList.getList().getReader());

                                List<ClassCatalogItemBean2> itemBean2Array = unitsToLessonList(bookList.getList().getUnits());
                                // The saved book version is always set to "0" here, whatever the
                                // server sent.
                                bookItemBean.setVersion("0");

                                // Every server lesson with the same id as the given lesson is
                                // replaced by the given object, so that object goes into the saved
                                // list.
                                for (int i = 0; i < itemBean2Array.size(); i++) {
                                    if (TextUtils.equals(itemBean2Array.get(i).getId(), bean.getId())) {
                                        itemBean2Array.set(i, bean);
                                    }
                                }

                                // The cache is written before the in-memory state, so both end up
                                // holding the same book and list.
                                LessonCache.getInstance().saveBookInfo(bookItemBean);
                                LessonCache.getInstance().saveLessonList(itemBean2Array, bookItemBean.getBookID());
                                getInstance().setData(itemBean2Array);
                                getInstance().setBookItemBean(bookItemBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.error("getdownloadbookupdate", "json prase error");
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                arg0.printStackTrace();
            }
        });
    }

    /**
     * 检查课本是否更新 ， 如果可以更新则保存更新的内容
     *
     * @return
     */
    public boolean checkBookUpdate(BookItemBean oldBook, BookItemBean newBook, List<ClassCatalogItemBean2> unitList) {
        // Returns true when an update was found. For a book this user has downloaded, it compares
        // numeric versions: a server "12" against a stored 11 sets the download-update flag on the
        // held bookItemBean (not on newBook). Otherwise it saves newBook and its lessons when the
        // version changed. Any exception, such as a non-numeric version, ends in false.
        LogUtils.error("playListBean", "检查课本更新");
        try {

            // 检查下载是否更新
            Selector selector = Selector.from(BooksTable.class).where("bookid", "=", newBook.getBookID());
            selector.and("userid", "=", BookCacheKeys.currentUserId());
            // The value 3 marks a downloaded book, matching the test in getDownloadedBook.
            selector.and("isdownloaded", "=", 3);
            BooksTable booksTable = ComponentInitializer.getDatabase().findFirst(selector);

            // 已下载的课本有新版本时，标记为可更新
            if (booksTable != null) {
                if (Long.valueOf(newBook.getVersion()) > Long.valueOf(booksTable.getBookVersion())) {
                    bookItemBean.setDownloadUpdate(true);
                    return true;
                }
                return false;
            } else {
                // 课本有更新，保存更新后数据
                if (oldBook == null || !TextUtils.equals(oldBook.getVersion(), newBook.getVersion()) && TextUtils.equals(oldBook.getBookID(), newBook.getBookID())) {
                    getInstance().setBookItemBean(newBook);
                    getInstance().setData(unitList);
                    LessonCache.getInstance().saveBookInfo(newBook);
                    LessonCache.getInstance().saveLessonList(unitList, newBook.getBookID());
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //检查是否已经下载过 读取已下载的课本。
    public boolean checkDownloaded(BookItemBean bookItemBean) {
        // If the current user has this book downloaded, the held book is replaced by the stored
        // copy. The lesson list is replaced only when it could be read. The method returns true
        // even when the lessons could not be read; a missing row or an exception gives false.
        try {
            Selector selector = Selector.from(BooksTable.class).where("bookid", "=", bookItemBean.getBookID());
            selector.and("userid", "=", BookCacheKeys.currentUserId());
            selector.and("isdownloaded", "=", 3);

            BooksTable booksTable = ComponentInitializer.getDatabase().findFirst(selector);

            if (booksTable != null) {
                BookItemBean book = getDownloadedBook(booksTable);
                book.setDownloaded(true);
                getInstance().setBookItemBean(book);
                List<ClassCatalogItemBean2> units = getDownloadedLessonList(booksTable.getBookId());
                if (units != null) {
                    getInstance().setData(units);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stores five fields of the chosen book under BookCacheKeys preference keys. The argument must
     * not be null.
     */
    public void saveSeletecBookInfo(BookItemBean bean) {
        PrefsHelper.putString2(BookCacheKeys.selectBookIdKey(), bean.getBookID());
        PrefsHelper.putString2(BookCacheKeys.selectBookNameKey(), bean.getBookName());
        PrefsHelper.putString2(BookCacheKeys.selectBookImageUrlKey(), bean.getImageUrl());
        PrefsHelper.putString2(BookCacheKeys.selectBookVersionKey(), bean.getVersion());
        PrefsHelper.putString2(BookCacheKeys.selectBookBackgroundKey(), bean.getBackGround());
    }

    /**
     * Copies a database row into a BookItemBean. playIcon becomes the image URL and bookIcon
     * becomes the background. The numeric version is turned into a string. A null row gives null.
     */
    public BookItemBean getDownloadedBook(BooksTable booksTable) {
        if (booksTable != null) {
            BookItemBean itemBean = new BookItemBean();
            itemBean.setBookDetails(booksTable.getBookDes());
            itemBean.setBookID(booksTable.getBookId());
            itemBean.setBookName(booksTable.getBookName());
            itemBean.setIsDot(booksTable.getReader());

            itemBean.setVersion(booksTable.getBookVersion() + "");
            itemBean.setDownloaded(booksTable.getIsDownloaded() == 3 ? true : false);
            itemBean.setImageUrl(booksTable.getPlayIcon());
            itemBean.setHits(booksTable.getHits());
            itemBean.setBackGround(booksTable.getBookIcon());
            return itemBean;
        }
        return null;
    }

    /**
     * Reads the stored lessons of a book, sorted by the unittitle column rather than in server
     * order. A null query result or an exception gives null.
     */
    public List<ClassCatalogItemBean2> getDownloadedLessonList(String bookId) {
        try {
            Selector selector = Selector.from(BookTextTable.class).where("bookid", "=", bookId);
            selector.orderBy("unittitle");
            List<BookTextTable> array = ComponentInitializer.getDatabase().findAll(selector);
            if (array != null) {
                List<ClassCatalogItemBean2> downloadArray = new ArrayList<ClassCatalogItemBean2>();
                for (BookTextTable textTable : array) {
                    ClassCatalogItemBean2 itemBean = new ClassCatalogItemBean2();
                    itemBean.setId(textTable.getTextId());
                    itemBean.setFileSize(textTable.getFileSize());
                    itemBean.setFtpPath(textTable.getFtpPath());
                    itemBean.setFileTime(textTable.getFileTime());
                    itemBean.setImage(textTable.getImage());
                    itemBean.setIsRead(textTable.getCanDot());
                    itemBean.setReaderFtp(textTable.getDdFtpPath());
                    itemBean.setTitle(textTable.getTextTitle());
                    itemBean.setReaderSize(textTable.getDdSize());
                    itemBean.setReaderPageNO(textTable.getDdPageNo());
                    itemBean.setUnitId(textTable.getUnitId());
                    itemBean.setUnitTitle(textTable.getUnitTitle());
                    downloadArray.add(itemBean);
                }

                return downloadArray;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
