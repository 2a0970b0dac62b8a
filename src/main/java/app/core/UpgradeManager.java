/*
 * Carries stored lesson data over to newer storage on a background thread. init creates the single
 * instance and starts its worker thread; start must follow, and it posts a MigrationRunnable to
 * that thread. loadLessonData copies the selected book from preferences into LessonCache, writes
 * the stored unit list as JSON to a per-book file and stores the current unit id. On success it
 * hands on to DownloadManager2; on any exception it clears ok and posts a status notice to the
 * main thread.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.gson.Gson;
import com.quavivik.box.bean.BookItemBean;
import com.quavivik.box.bean.ClassCatalogItemBean;

import java.io.File;
import java.util.List;

public class UpgradeManager {
    
    public interface UpgradeListener {
        void onSuccess();
        void onError(int code);
    }
    
    private HandlerThread workerThread;
    private Handler workerHandler;
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    Context context;
    UpgradeListener listener;
    /**
     * Stays true until loadLessonData fails.
     */
    boolean ok = true; 
    
    private UpgradeManager(Context context) {
        this.context = context;
        workerThread = new HandlerThread("upgradethread");
        workerThread.start();
    }

    private static UpgradeManager instance = null;

    public static UpgradeManager getInstance() {
        // Null until init has been called.
        return instance;
    }
    
    public static void init(Context c) {
        instance = new UpgradeManager(c);
    }
    
    public void setListener(UpgradeListener l) {
        this.listener = l;
    }
    
    public void start() {
        workerHandler = new Handler(workerThread.getLooper());
        workerHandler.post(new MigrationRunnable(this));
    }

    final void loadLessonData() {
        try {
            BookItemBean book = new BookItemBean();
            book.setBookName(PrefsHelper.getString2(PlayerKeys.selectBookNameKey(), ""));
            book.setBookID(PrefsHelper.getString2(PlayerKeys.selectBookIdKey(), ""));
            LessonCache.getInstance().saveBookInfo(book);
            
            List units = (List) ObjectFileStore.loadObject(context, PlayerKeys.unitListKey());
            String bookid = book.getBookID();
            String json = new Gson().toJson(units, new LessonListType(this).getType());
            FileUtils.writeFile(StorageUtils.getDiskCacheDir(context) + File.separator + "lessonlist" + File.separator + bookid + ".json", json);
            
            ClassCatalogItemBean unit = (ClassCatalogItemBean)ObjectFileStore.loadObject(context, PlayerKeys.currentUnitKey());
            if (unit != null) {
                PreferenceStore.putString3(BookCacheKeys.currentLessonKey(), unit.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is recorded before the notice is posted, and the return keeps loadAll
            // from being reached.
            ok = false;
            mainHandler.post(new StatusNotifyRunnable(this));
            return;
        }
        DownloadManager2.getInstance().loadAll(new UserDownloadSaver(this));
    }
}
