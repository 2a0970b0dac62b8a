/*
 * Shows a book's lesson catalog and drives its download. initViews reads the intent extras: the
 * book id, an HTTP or local mode that chooses the list fragment, whether the book-switch controls
 * appear, whether the download starts automatically, and a title. Once the catalog arrives through
 * onCatalogLoaded, the activity compares the user's stored book record with the delivered version
 * and may use a stored copy. It then wires the download tracker, the state listener and the button
 * click into BookDownloadManager. Helper classes built with `this` use the public getters and
 * requestDownloadDialog to update the button, the progress bar and the dialogs.
 */
package com.quavivik.box.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavivik.box.R;
import com.quavivik.box.bean.ClassCatalogAllBean;
import com.quavivik.box.bean.UnitHttpBean;
import com.quavivik.box.bean.bookdb.BooksTable;
import com.quavivik.box.fragment.ClassCatalogHttpListFragment;
import com.quavivik.box.fragment.ClassCatalogListFragment;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import app.core.BookCacheKeys;
import app.core.BookDownloadManager;
import app.core.ClassCatalogClickListener;
import app.core.ClassCatalogDownloadTracker;
import app.core.ClassCatalogDownloadListener;
import app.core.ConfirmDialog;
import app.core.AnalyticsTracker;
import app.core.ImageLoader;
import app.core.PlayerKeys;
import app.core.PlaylistUpdateListener;

public class ClassCatalogActivity extends SwipeActivity
{

    /**
     * Taken from the "bookid" extra; when it is null, no list fragment is attached and the back
     * button gets no listener.
     */
    private String bookId;

    private ClassCatalogAllBean mAllBean;

    @ViewInject(R.id.switchBookIB)
    private ImageButton mBookSwitchBtn;

    @ViewInject(R.id.mBackBtn)
    private ImageButton mBackButton;

    /**
     * Overwritten in initViews from the "ishttp" extra, which also defaults to true; true attaches
     * the HTTP list fragment, false attaches the other one.
     */
    private boolean httpMode = true;

    /**
     * When true, onCatalogLoaded clicks the download button itself once the listeners are in
     * place.
     */
    private boolean autoStart;

    @ViewInject(R.id.textView21)
    private TextView mChooseBookTextView;

    @ViewInject(R.id.downloadbookBtn)
    private Button mDownloadBtn;

    @ViewInject(R.id.downloadprogressProb)
    private ProgressBar mDownloadProgressBar;

    private BookDownloadManager mManager;

    public boolean ismHttpMode()
    {
        return httpMode;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_class_catalog;
    }

    @ViewInject(R.id.iconImgv)
    private ImageView iconImgv;

    @ViewInject(R.id.nameTxtv)
    private TextView nameTxtv;

    @ViewInject(R.id.numTxtv)
    private TextView numTxtv;

    /**
     * Keeps the spendTime last passed to updateBookInfo, so helpers can rebuild the button text;
     * it starts empty.
     */
    private String downloadLabel = "";

    @ViewInject(R.id.bookTitle)
    private TextView bookTitle;

    private BookDownloadManager.DownloadTracker mDownloadProgressCallback;

    /**
     * Set only through the setter; the activity stores it for helper classes and never calls it.
     */
    private BookDownloadManager.DownloadState mDownloadClickCallback;

    public interface PlayListChangeListener
    {
        public void onPlayListChange(List<UnitHttpBean> units);
    }

    @Override
    public void initViews()
    {
        // Fixes the progress range at 0 to 100, so progress updates are percentages.
        mDownloadProgressBar.setMax(100);

        bookId = getIntent().getStringExtra("bookid");
        httpMode = getIntent().getBooleanExtra("ishttp", true);
        if (bookId != null)
        {
            mBackButton.setOnClickListener(this);

            if (httpMode)
            {
                ClassCatalogHttpListFragment httpFragmentTag = new ClassCatalogHttpListFragment();
                httpFragmentTag.setmBookId(bookId);
                getSupportFragmentManager().beginTransaction().replace(R.id.containerLinl, httpFragmentTag).commit();
            }
            else
            {
                ClassCatalogListFragment tempFragmentTag = new ClassCatalogListFragment();
                tempFragmentTag.setmBookId(bookId);
                getSupportFragmentManager().beginTransaction().replace(R.id.containerLinl, tempFragmentTag).commit();
            }
        }

        // Defaults to false, which hides both book-switch controls.
        boolean isShowButton = getIntent().getBooleanExtra("isshowbutton", false);

        autoStart = getIntent().getBooleanExtra("autoStart", false);
        if (isShowButton)
        {
            mBookSwitchBtn.setOnClickListener(this);
            mChooseBookTextView.setOnClickListener(this);
        }
        else
        {
            mBookSwitchBtn.setVisibility(View.GONE);
            mChooseBookTextView.setVisibility(View.GONE);
        }

        // Fills both the title and name views; updateBookInfo can later replace bookTitle but
        // never touches nameTxtv.
        String recommendTitle = getIntent().getStringExtra("booktitle");

        if (!TextUtils.isEmpty(recommendTitle))
        {
            bookTitle.setText(recommendTitle);
            nameTxtv.setText(recommendTitle);
        }

        // The shared manager is obtained with the application context rather than the activity.
        mManager = BookDownloadManager.getInstance(getApplicationContext());
    }

    @Override
    public void initData()
    {

    }

    /**
     * Title, image and play count are applied only when non-empty, so earlier values survive empty
     * input. spendTime is always applied: "3 min" makes the button read "下载 3 min".
     */
    public void updateBookInfo(String title, String imageUrl, String viewCount, String spendTime)
    {
        if (!TextUtils.isEmpty(title))
        {
            bookTitle.setText(title);
        }

        if (!TextUtils.isEmpty(imageUrl))
        {
            // The stored image path is turned into a full URL by PlayerKeys.buildUrl before
            // loading.
            ImageLoader.getInstance().display(iconImgv, PlayerKeys.buildUrl(imageUrl));
        }

        if (!TextUtils.isEmpty(viewCount))
        {
            numTxtv.setText("播放次数：" + viewCount);
        }

        downloadLabel = spendTime;
        mDownloadBtn.setText("下载 " + spendTime);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Both book-switch controls record and send an analytics event before opening
            // ChangeBookActivity.
            case R.id.switchBookIB:
            case R.id.textView21:
                AnalyticsTracker.getInstance().start(this, "player_catalog", "triggerpath", "choosebook");
                AnalyticsTracker.getInstance().send();
                ChangeBookActivity.start(this);
                break;

            case R.id.mBackBtn:
                finish();
                break;

        }

    }

    public BookDownloadManager getBookManager()
    {
        return mManager;
    }

    public Button getDownloadButton()
    {
        return mDownloadBtn;
    }

    public ProgressBar getDownloadProgressBar()
    {
        return mDownloadProgressBar;
    }

    public String getDownloadLabel()
    {
        return downloadLabel;
    }

    /**
     * Entry point for catalog data delivered by the list fragments. The work is done in order:
     * resolve which catalog to use, register the progress tracker, check the book state, attach
     * the click handler, and only then auto-start.
     */
    public void onCatalogLoaded(ClassCatalogAllBean allBean)
    {
    	Log.e("JDOE_CHECK_HERE","getDataFromHttpSuccess called!");
    	
    	// mAllBean keeps the catalog as delivered, even when the local allBean is replaced by a
    	// stored copy below.
    	mAllBean = allBean;
    	
    	
        Drawable normalDrawable = getResources().getDrawable(R.drawable.icon_download);
        Drawable waitingDrawable = getResources().getDrawable(R.drawable.time_down);
        Drawable downloadedDrawable = getResources().getDrawable(R.drawable.progressbar_downloaded);

        // These two drawables get bounds at their minimum size before being handed to the
        // listeners.
        normalDrawable.setBounds(0, 0, normalDrawable.getMinimumWidth(), normalDrawable.getMinimumHeight());
        waitingDrawable.setBounds(0, 0, waitingDrawable.getMinimumWidth(), waitingDrawable.getMinimumHeight());

        // A null result means the user has no record of this book, and the delivered catalog is
        // used unchanged.
        BooksTable bookInfo = mManager.findUserBook(allBean.getId());
        
        if (bookInfo != null)
        {
            try
            {
                // A status of 3 skips the version comparison entirely.
                if (bookInfo.getIsDownloaded() != 3)
                {
                	String dbVersion = String.valueOf(bookInfo.getBookVersion());
                	String cloudVersion = allBean.getVersion();
                    // Both versions are parsed as ints. With stored version 2 and cloud version 3,
                    // the stored copy for version 2 is loaded for the current user and used. A
                    // null or non-numeric version throws NumberFormatException, which is caught,
                    // so the delivered catalog is kept.
                    if (Integer.valueOf(dbVersion) < Integer.valueOf(cloudVersion))
                    {
                        long currentUserId = BookCacheKeys.currentUserId();
                        ClassCatalogAllBean downloadedBean = mManager.loadDownloadedBook(allBean.getId(), String.valueOf(bookInfo.getBookVersion()),
                        		String.valueOf(currentUserId));
                        // A stored copy that can't be read leaves the delivered catalog.
                        if (downloadedBean != null)
                        {
                            allBean = downloadedBean;
                        }
                    }
                }
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        }
        
        
        // The tracker, the state listener and the click listener all receive allBean, which may be
        // the stored copy rather than mAllBean.
        mDownloadProgressCallback = new ClassCatalogDownloadTracker(this, allBean, normalDrawable, downloadedDrawable);

        // The tracker is registered under the id of the catalog as delivered.
        mManager.switchListener(mAllBean.getId(), mDownloadProgressCallback);

        mManager.checkBookState(allBean, new ClassCatalogDownloadListener(this, allBean, waitingDrawable, normalDrawable));

        mDownloadBtn.setOnClickListener(new ClassCatalogClickListener(this, allBean));

        if (autoStart)
        {
            // The programmatic click goes through the ClassCatalogClickListener set just above, so
            // the auto-start behaves the same as a tap.
            mDownloadBtn.performClick();
        }
    }

    private void showDownloadDialog(ClassCatalogAllBean detailBean, BookDownloadManager.DownloadState callback, String msg)
    {
        // Uses a "later" / "ok" button pair; PlaylistUpdateListener receives the bean and the
        // state callback so it can act on the user's choice.
        ConfirmDialog dialog = ConfirmDialog.getInstance(this);
        dialog.setButtonLabels(getString(R.string.dialog_btn_later), getString(R.string.dialog_btn_ok));
        dialog.setListener(new PlaylistUpdateListener(this, detailBean, callback));
        dialog.showMessage(msg);
    }

    /**
     * Public route for helper classes to show the download confirmation dialog.
     */
    public void requestDownloadDialog(ClassCatalogAllBean detailBean, BookDownloadManager.DownloadState callback, String msg)
    {
        showDownloadDialog(detailBean, callback, msg);
    }

    public BookDownloadManager.DownloadState getmDownloadClickCallback()
    {
        return mDownloadClickCallback;
    }

    public void setmDownloadClickCallback(BookDownloadManager.DownloadState mDownloadClickCallback)
    {
        this.mDownloadClickCallback = mDownloadClickCallback;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

}
