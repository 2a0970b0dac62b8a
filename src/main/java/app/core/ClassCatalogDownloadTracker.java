package app.core;

import android.graphics.drawable.Drawable;

import com.quavivik.box.bean.ClassCatalogAllBean;
import com.quavivik.box.ui.ClassCatalogActivity;
import com.quavivik.download.model.DownloadInfo;

/**
 * Shows the download of the catalog's book on ClassCatalogActivity's button and progress bar: each
 * finished lesson moves the bar; the last one completes the book; a failed lesson pauses it.
 */
public class ClassCatalogDownloadTracker extends BookDownloadManager.DownloadTracker {
    final ClassCatalogActivity activity;
    final Drawable downloadIcon;
    final Drawable downloadedDrawable;

    public ClassCatalogDownloadTracker(ClassCatalogActivity activity, ClassCatalogAllBean book,
            Drawable downloadIcon, Drawable downloadedDrawable) {
        super(book);
        this.activity = activity;
        this.downloadIcon = downloadIcon;
        this.downloadedDrawable = downloadedDrawable;
    }

    /**
     * Returns true once every lesson of the book is downloaded.
     */
    @Override
    public boolean onLessonDownloaded(DownloadInfo downloadInfo) {
        getDownloadedLessons().add(downloadInfo.getTag());
        int total = getLessonTotal();
        if (total > 0) {
            activity.getDownloadProgressBar().setProgress(getDownloadedCount() * 100 / total);
        }
        if (getDownloadedCount() >= total) {
            onComplete();
            return true;
        }
        return false;
    }

    @Override
    public void onComplete() {
        activity.setmDownloadClickCallback(BookDownloadManager.DownloadState.COMPLETE);
        activity.getDownloadButton().setText("已下载");
        activity.getDownloadProgressBar().setProgress(100);
        activity.getDownloadProgressBar().setProgressDrawable(downloadedDrawable);
    }

    @Override
    public void onFailure(String url, String description) {
        activity.setmDownloadClickCallback(BookDownloadManager.DownloadState.PAUSED);
        activity.getDownloadButton().setText("下载" + activity.getDownloadLabel());
        activity.getDownloadButton().setCompoundDrawables(downloadIcon, null, null, null);
        ToastHelper.show(activity.getApplicationContext(), description);
    }
}
