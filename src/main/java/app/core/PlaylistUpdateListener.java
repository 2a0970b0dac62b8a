/*
 * Handles the confirmation dialog for downloading or updating a book in the course catalog. On
 * confirm it rebuilds the shared playlist from the book's units and saves it to the lesson cache.
 * It tells listening fragments and broadcast receivers about the change and sets the download
 * button to waiting. It then makes the book manager call that matches the state captured when the
 * dialog was created. Cancelling only dismisses the dialog.
 */
package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.quavivik.box.R;
import com.quavivik.box.bean.BookItemBean;
import com.quavivik.box.bean.ClassCatalogAllBean;
import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.quavivik.box.bean.PlayerListBean;
import com.quavivik.box.ui.ClassCatalogActivity;

import java.util.List;

/**
 * 播放列表更新监听器
 */
public class PlaylistUpdateListener implements ConfirmDialog.ConfirmListener {
    final ClassCatalogActivity activity;
    final ClassCatalogAllBean bean;
    final BookDownloadManager.DownloadState status;

    public PlaylistUpdateListener(ClassCatalogActivity activity, ClassCatalogAllBean bean, BookDownloadManager.DownloadState status) {
        this.activity = activity;
        this.bean = bean;
        this.status = status;
    }

    @Override
    public void onPositiveClick(Dialog dialog) {
        // Nothing happens, and the dialog stays open, when the bean is null or has no units.
        if(bean != null && bean.getUnits() != null && bean.getUnits().size() > 0){
            BookItemBean bookItem = new BookItemBean();
            bookItem.setBookID(bean.getId());
            bookItem.setBackGround(bean.getPlayerBackground());
            bookItem.setImageUrl(bean.getImage());
            bookItem.setBookName(bean.getTitle());
            bookItem.setHits(bean.getHits());
            bookItem.setIsDot(bean.getReader());

            //将单元转换为课程列表
            List<ClassCatalogItemBean2> list = PlayerListBean.getInstance().unitsToLessonList(bean.getUnits());
            // The same book item and lesson list go into both the in-memory playlist and the
            // cache, keyed by the book's id.
            PlayerListBean.getInstance().setBookItemBean(bookItem);
            PlayerListBean.getInstance().setData(list);
            LessonCache.getInstance().saveBookInfo(bookItem);
            LessonCache.getInstance().saveLessonList(list, bookItem.getBookID());
            //通知所有监听列表变化的Fragment更新列表
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Only fragments implementing the activity's playlist change interface are
                // notified.
                if (fragment instanceof ClassCatalogActivity.PlayListChangeListener) {
                    ((ClassCatalogActivity.PlayListChangeListener) fragment).onPlayListChange(bean.getUnits());
                }
            }

            // Receivers outside the fragment tree learn of the change through this broadcast
            // action.
            Intent intent = new Intent("quavivik.intent.action.PLAYLIST_UPDATE");
            activity.sendBroadcast(intent);

            Drawable timeDrawable = activity.getResources().getDrawable(R.drawable.time_down);
            timeDrawable.setBounds(0, 0, timeDrawable.getMinimumWidth(), timeDrawable.getMinimumHeight());
            activity.getDownloadButton().setText("等待中...");
            activity.getDownloadButton().setCompoundDrawables(timeDrawable, null, null, null);
            // The button shows waiting for every confirmed state, including the assign case, which
            // the click handler in HTTP mode shows as downloading.
            activity.setmDownloadClickCallback(BookDownloadManager.DownloadState.WAITING);

            // States without a case here, such as DOWNLOADING or COMPLETE, make no book manager
            // call, though the button already reads waiting.
            switch (status) {
                case NEW_OTHER_DOWNLOADED:
                    activity.getBookManager().assignToCurrentUser(bean);
                    break;
                case NEW_OTHER_NOT_DOWNLOAD:
                    activity.getBookManager().startDownload(bean);
                    break;
                case PAUSED:
                    activity.getBookManager().resumeDownload(bean);
                    break;
                case NEW_VERSION_NEW_NOT:
                    activity.getBookManager().restartDownload(bean);
                    break;
            }
            dialog.cancel();
        }
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        dialog.cancel();
    }
}
