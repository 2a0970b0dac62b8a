/*
 * Works out where a book's reader archive is downloaded and unzipped, then loads its pages on a
 * shared background thread. The constructor resolves the download URL, the local archive path and
 * an unzipped folder. It prefers an already unzipped copy in the per-book download folder, and
 * otherwise uses a folder under the cache's "reader" directory. load() queues a PageDownloadTask
 * on the shared reader thread. That task uses the fields set here and reports back through
 * mainHandler to the LoadListener. The constructor must run before load(), since it starts the
 * thread whose looper load() needs.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.quavivik.box.bean.PagesReaderBean;
import com.quavivik.box.bean.PlayerListBean;

import java.io.File;

public class BookPagesLoader {
    private Context context;
    private File cacheDir;
    private ClassCatalogItemBean2 bean;
    /**
     * Notifier runnables are posted here so that every LoadListener callback runs on the main
     * thread, not the reader thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper()); 
    String ftpUrl;
    String localPath;
    String unzippedDir;
    
    /**
     * Static, so all loaders share one thread. Their tasks run one at a time in posting order.
     */
    private static HandlerThread readerThread = new HandlerThread("readerthread");
    private Handler loadHandler;    

    public BookPagesLoader(Context context, ClassCatalogItemBean2 bean)
    {
        this.context = context;
        this.bean = bean;
        cacheDir = CacheDirs.getExternalCacheDir(context);
        // Falls back to the app's internal cache when external storage is missing or not writable.
        // All reader paths are then built under that directory.
        if (cacheDir == null || !cacheDir.exists() || !cacheDir.canWrite())
        {
            cacheDir = context.getCacheDir();
        }
        // The shared thread starts with the first loader because load() needs its looper.
        startReaderThread();
                
        // If anything here throws, ftpUrl, localPath and unzippedDir stay null. PageDownloadTask
        // then reports an error because unzippedDir is empty.
        try {
            ftpUrl = BookCacheKeys.buildUrl(bean.getReaderFtp());
            localPath = getReaderPath(getFileName(ftpUrl));
            String unzip = findCachedUnzipDir();
            if (unzip == null)
            {
                // The folder name is the archive file name minus its last four characters, e.g.
                // ".../book1.zip" gives "<cache>/reader/book1".
                unzippedDir = getReaderPath(getFileName(ftpUrl).substring(0, getFileName(ftpUrl).length()-4));
            }
            else
            {
                unzippedDir = unzip;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getReaderPath("") is the reader directory itself. It is created here so the download
        // task can write the .tmp file into it.
        File file = new File(getReaderPath(""));
        if(!file.exists())
        {
            file.mkdirs();
        }
    }
    
    public void load(LoadListener listener)
    {
        // A new Handler is built on each call, but all of them post to the one shared looper.
        loadHandler = new Handler(readerThread.getLooper());
        loadHandler.post(new PageDownloadTask(this,listener));
    }
    
    /**
     * Returns the unzipped folder inside the per-book download directory only when both that
     * directory and the subfolder exist. Otherwise, or on any exception, it returns null.
     */
    public String findCachedUnzipDir()
    {
        if (bean == null)
        {
            return null;
        }
        try {
            String bookFolder = BookCacheKeys.downloadPathForBook(PlayerListBean.getInstance().getBookInfo().getBookID(), bean.getId());
            File book = new File(bookFolder);            
            if (book.exists() && book.isDirectory())
            {
                // As in the constructor, the last four characters of the archive name are dropped.
                // A name shorter than four characters throws, and the catch below turns that into
                // null.
                String unzipPath = bookFolder + File.separator + getFileName(bean.getReaderFtp()).substring(0, getFileName(bean.getReaderFtp()).length()-4);
                File unzipFile = new File(unzipPath);
                if (unzipFile.exists() && unzipFile.isDirectory())
                {
                    return unzipPath;
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * PageDownloadTask calls onPagesLoadStart first, then exactly one of the other two methods,
     * always via the main handler.
     */
    public interface LoadListener
    {
        void onPagesLoaed(PagesReaderBean bean, String basePath);
        void onPageLoadError();
        void onPagesLoadStart();
    }

    /**
     * Returns the text after the last '/', e.g. "a/b/c.zip" gives "c.zip". With no slash,
     * lastIndex is -1, so the whole string comes back.
     */
    public static String getFileName(String uri)
        {
            int lastIndex = uri.lastIndexOf("/");
            if (lastIndex == -1) {
                lastIndex = -1;
            }
            return uri.substring(lastIndex + 1);
        }
    public String getReaderPath(String name)
    {
        return this.cacheDir.getAbsolutePath() + "/reader" + File.separator + name;
    }
    
    /**
     * PageDownloadTask reads this file after unzipping and parses it into PagesReaderBean.
     */
    public String getLessonJsonPath()
    {
        return this.unzippedDir + File.separator + "lesson.json";
    }

    /**
     * Synchronized so that two loaders built at once cannot both call start(), which throws
     * IllegalThreadStateException the second time.
     */
    private static synchronized void startReaderThread()
    {
        if (readerThread.getState() == Thread.State.NEW)
        {
            readerThread.start();
        }
    }

    
}
