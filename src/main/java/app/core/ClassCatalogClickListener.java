/*
 * Drives the course catalog's download button as a small state machine. Each click reads the
 * activity's current download state, updates the button label and icon, and stores the next state.
 * It then asks the activity's book manager to assign, start, pause, resume or restart the book.
 * Outside HTTP mode, the new, other-user and update states instead open a confirmation dialog
 * carrying the current state. While the network is down, clicks are refused unless the book is
 * complete.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.quavivik.box.R;
import com.quavivik.box.bean.ClassCatalogAllBean;
import com.quavivik.box.ui.ClassCatalogActivity;

/**
 * 课程目录点击处理类
 */
public class ClassCatalogClickListener implements View.OnClickListener {
    final ClassCatalogActivity activity;
    final ClassCatalogAllBean bean;

    public ClassCatalogClickListener(ClassCatalogActivity activity, ClassCatalogAllBean bean) {
        this.activity = activity;
        this.bean = bean;
    }


    @Override
    public void onClick(View view) {
        // A completed book needs no network, so only that state gets past this check offline;
        // every other state shows the unavailable toast and stops.
        if (activity.getmDownloadClickCallback() != BookDownloadManager.DownloadState.COMPLETE && !NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            ToastHelper.show(activity.getApplicationContext(), activity.getString(R.string.net_unavailable));
            return;
        }
        Drawable timeDrawable = activity.getResources().getDrawable(R.drawable.time_down);
        Drawable downloadDrawable = activity.getResources().getDrawable(R.drawable.icon_download);
        // setCompoundDrawables draws with the bounds it is given, so each icon is first sized to
        // its minimum dimensions; with unset bounds the icon would not show.
        timeDrawable.setBounds(0, 0, timeDrawable.getMinimumWidth(), timeDrawable.getMinimumHeight());
        downloadDrawable.setBounds(0, 0, downloadDrawable.getMinimumWidth(), downloadDrawable.getMinimumHeight());
        switch (activity.getmDownloadClickCallback()) {
            case NEW_OTHER_DOWNLOADED:
                if (!activity.ismHttpMode()) {
                    activity.requestDownloadDialog(bean, activity.getmDownloadClickCallback(), activity.getString(R.string.dialog_prompt_download));
                } else {
                    activity.getDownloadButton().setText("暂停");
                    activity.getDownloadButton().setCompoundDrawables(downloadDrawable, null, null, null);
                    // The new state is stored before the book manager call, so the next click
                    // already sees DOWNLOADING and takes the pause branch.
                    activity.setmDownloadClickCallback(BookDownloadManager.DownloadState.DOWNLOADING);
                    activity.getBookManager().assignToCurrentUser(bean);
                }
                break;
            case NEW_OTHER_NOT_DOWNLOAD:
                if (!activity.ismHttpMode()) {
                    activity.requestDownloadDialog(bean, activity.getmDownloadClickCallback(), activity.getString(R.string.dialog_prompt_download));
                } else {
                    activity.getDownloadButton().setText("等待中...");
                    activity.getDownloadButton().setCompoundDrawables(timeDrawable, null, null, null);
                    activity.setmDownloadClickCallback(BookDownloadManager.DownloadState.WAITING);
                    activity.getBookManager().startDownload(bean);
                }
                break;
            // Both an active and a queued download pause on click: the label returns to the
            // download text plus the activity's label, and the state becomes PAUSED.
            case DOWNLOADING:
            case WAITING:
                activity.getDownloadButton().setText("下载" + activity.getDownloadLabel());
                activity.getDownloadButton().setCompoundDrawables(downloadDrawable, null, null, null);
                activity.setmDownloadClickCallback(BookDownloadManager.DownloadState.PAUSED);
                activity.getBookManager().pauseDownload(bean);
                break;
            // Resuming sets WAITING with the clock icon, the same look as a fresh start.
            case PAUSED:
                activity.getDownloadButton().setText("等待中...");
                activity.getDownloadButton().setCompoundDrawables(timeDrawable, null, null, null);
                activity.setmDownloadClickCallback(BookDownloadManager.DownloadState.WAITING);
                activity.getBookManager().resumeDownload(bean);
                break;
            case COMPLETE:
                ToastHelper.show(activity.getApplicationContext(), "下载完成");
                break;
            // An available update uses the update prompt; in HTTP mode it restarts the download
            // directly.
            case NEW_VERSION_NEW_NOT:
                if (!activity.ismHttpMode()) {
                    activity.requestDownloadDialog(bean, activity.getmDownloadClickCallback(), activity.getString(R.string.dialog_prompt_update));
                } else {
                    activity.getDownloadButton().setText("暂停");
                    activity.getDownloadButton().setCompoundDrawables(downloadDrawable, null, null, null);
                    activity.setmDownloadClickCallback(BookDownloadManager.DownloadState.DOWNLOADING);
                    activity.getBookManager().restartDownload(bean);
                }
                break;
            case INVALID:
                ToastHelper.show(activity.getApplicationContext(), "非法信息，不能点击了");
                break;
        }
    }
}
