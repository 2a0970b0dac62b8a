/*
 * Maps a book's download state, as reported by BookDownloadManager, onto the catalog screen's
 * download button and progress bar. onResult always makes the button visible and stores the state
 * on the activity first, then picks a label for the state. For downloading and paused books it
 * also asks the book manager for status or progress. The small listeners it hands over reach back
 * through this object for the activity and both icons.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.quavivik.box.R;
import com.quavivik.box.bean.ClassCatalogAllBean;
import com.quavivik.box.ui.ClassCatalogActivity;

public class ClassCatalogDownloadListener implements BookDownloadManager.CheckCallback {

	final ClassCatalogActivity activity;
	final ClassCatalogAllBean bean;
	/**
	 * Shown beside the button text while the book is waiting. TextView.setCompoundDrawables draws
	 * with the Drawable's existing bounds, so setBounds must already have been called on it.
	 */
	final Drawable pausedIcon;
	final Drawable downloadIcon;

	public ClassCatalogDownloadListener(ClassCatalogActivity activity, ClassCatalogAllBean bean,
			Drawable pausedIcon, Drawable downloadIcon) {

		this.activity = activity;
		this.bean = bean;
		this.pausedIcon = pausedIcon;
		this.downloadIcon = downloadIcon;
	}

    @Override
    public void onResult(BookDownloadManager.DownloadState state) {
        this.activity.getDownloadButton().setVisibility(View.VISIBLE);
        // Stored before the switch, so the activity holds the new state even for states the switch
        // ignores.
        this.activity.setmDownloadClickCallback(state);

        switch (state) {
            case NEW_OTHER_DOWNLOADED:
            case NEW_OTHER_NOT_DOWNLOAD:
                // Both NEW_OTHER states share one label: the download text, a space, then the
                // activity's download label.
                this.activity.getDownloadButton().setText("下载 "
                        + this.activity.getDownloadLabel());
                break;

            case DOWNLOADING:
                // The status query drives the waiting or paused text and icon, while the status
                // request drives the progress bar, so each callback updates a different part of
                // the screen.
                this.activity.getBookManager().queryBookStatus(this.bean, new ClassCatalogLoadingListener(this));
                this.activity.getBookManager().sendBookStatusRequest(this.bean, new ClassCatalogProgressListener(this));
                break;

            case PAUSED:
                // Unlike the NEW_OTHER label, this one has no space between the text and the
                // download label.
                this.activity.getDownloadButton().setText("下载"
                        + this.activity.getDownloadLabel());
                this.activity.getBookManager().sendBookStatusRequest(this.bean, new ClassCatalogProgressListener2(this));
                break;

            case COMPLETE:
                this.activity.getDownloadButton().setText("已下载");
                // A finished book gets a full bar and the downloaded progress drawable.
                this.activity.getDownloadProgressBar().setProgress(100);
                this.activity.getDownloadProgressBar()
                        .setProgressDrawable(this.activity.getResources().getDrawable(R.drawable.progressbar_downloaded));
                break;

            case NEW_VERSION_NEW_NOT:
                this.activity.getDownloadButton().setText("更新课本");
                break;

            case INVALID:
                this.activity.getDownloadButton().setText("非法信息");
                break;

            // Any other state keeps the existing text, although the button has already been made
            // visible above.
            default:
                break;
        }
    }

}
