/*
 * Persists the selected book and its lesson catalog. Book fields go to preferences through
 * PrefsHelper, and the current lesson id goes through PreferenceStore. Each book's lesson list
 * goes to a JSON file under the app's storage root, named by book id. init must run before
 * getInstance, and the context passed there is used only to locate the storage root. File read and
 * write failures are printed and swallowed.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavivik.box.bean.BookItemBean;
import com.quavivik.box.bean.ClassCatalogItemBean2;

import java.io.File;
import java.util.List;

///CHECKSTYLE OFF

public class LessonCache {

    private Context context;
    private boolean enabled = true;

    private static LessonCache sInstance;

    private LessonCache(Context context) {
        this.context = context;
    }

    /**
     * Returns null until init has been called; a later init replaces the instance.
     */
    public static LessonCache getInstance() {
        return sInstance;
    }

    public static void init(Context context) {
        sInstance = new LessonCache(context);
    }

    /**
     * Builds a fresh bean on each call; missing keys fall back to empty strings, or to "0" for
     * version and hits.
     */
    public BookItemBean loadBookInfo() {
        BookItemBean item = new BookItemBean();
        item.setBookName(PrefsHelper.getString2(BookCacheKeys.selectBookNameKey(), ""));
        item.setBookID(PrefsHelper.getString2(BookCacheKeys.selectBookIdKey(), ""));
        item.setImageUrl(PrefsHelper.getString2(BookCacheKeys.selectBookImageUrlKey(), ""));
        item.setVersion(PrefsHelper.getString2(BookCacheKeys.selectBookVersionKey(), "0"));
        item.setHits(PrefsHelper.getString2(BookCacheKeys.selectBookHitsKey(), "0"));
        item.setBackGround(PrefsHelper.getString2(BookCacheKeys.selectBookBackgroundKey(), ""));
        return item;
    }

    /**
     * A null item writes nothing. Each field is stored under the same key that loadBookInfo reads.
     */
    public void saveBookInfo(BookItemBean item) {
        if (item == null)
            return;
        PrefsHelper.putString2(BookCacheKeys.selectBookIdKey(), item.getBookID());
        PrefsHelper.putString2(BookCacheKeys.selectBookNameKey(), item.getBookName());
        PrefsHelper.putString2(BookCacheKeys.selectBookImageUrlKey(), item.getImageUrl());
        PrefsHelper.putString2(BookCacheKeys.selectBookVersionKey(), item.getVersion());
        PrefsHelper.putString2(BookCacheKeys.selectBookBackgroundKey(), item.getBackGround());
        PrefsHelper.putString2(BookCacheKeys.selectBookHitsKey(), item.getHits());
    }

    /**
     * Any exception during reading or parsing leaves list null, and null is returned.
     */
    public List<ClassCatalogItemBean2> loadLessonList(String bookId) {
        List<ClassCatalogItemBean2> list = null;
        try {
            String file = getLessonFile(bookId);
            StringBuilder builder = FileUtils.readFile(file, "utf-8");
            // The type token from LessonListReadType supplies the generic list type that Gson's
            // fromJson(String, Type) needs.
            list = new Gson().fromJson(builder.toString(), new LessonListReadType(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void saveLessonList(List<ClassCatalogItemBean2> list, String bookId) {
        try {
            String json = new Gson().toJson(list, new LessonListWriteType(this).getType());
            // Named by bookId, as loadLessonList reads it.
            String file = getLessonFile(bookId);
            FileUtils.writeFile(file, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first entry whose id equals the stored current lesson id (default "0"), or the
     * first entry when none matches. Example: stored "12" with ids ["10","12"] returns the second
     * item, and with ids ["10","11"] it returns the first. An empty or null list throws inside the
     * try, which is printed and becomes a null result.
     */
    public ClassCatalogItemBean2 getCurrentClass(List<ClassCatalogItemBean2> list) {
        try {
            String currentClassId = PreferenceStore.getString3(BookCacheKeys.currentLessonKey(), "0");
            for (ClassCatalogItemBean2 itemBean : list) {
                if (TextUtils.equals(currentClassId, itemBean.getId())) {
                    return itemBean;
                }
            }
            return list.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empty or null ids are ignored, so the previously stored id stays in place.
     */
    public void saveCurrentClassId(String cid) {
        if (TextUtils.isEmpty(cid))
            return;
        PreferenceStore.putString3(BookCacheKeys.currentLessonKey(), cid);
    }

    /**
     * Example: root "/data/x" and bookId "7" give "/data/x/lessonlist/7.json", built with the
     * platform separator.
     */
    private String getLessonFile(String bookId) {
        String dir = StorageUtils.getRootDir(context);
        return dir + File.separator + "lessonlist" + File.separator + bookId + ".json";
    }
}
