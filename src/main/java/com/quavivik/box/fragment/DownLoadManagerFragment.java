/*
 * Lists the current user's books whose download status is 3, with a size for each, lets the user
 * tick books and delete them, and shows a storage bar with the free space and the total downloaded
 * size. Database queries and deletions run on plain threads. Each thread writes shared fields
 * (mBookBeans, mDownloadSize) and then posts a message code to mHandler, whose handleMessage
 * updates the list, the loading/empty view and the labels on the main thread. onActivityCreated
 * must run first, because it builds the adapter, the handler and the download helper that every
 * later path uses. Edit mode is kept in step across isCheckBoxShow, the menu item title and the
 * visibility of the bottom toolbar.
 */
package com.quavivik.box.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavivik.box.R;
import com.quavivik.box.bean.bookdb.BookTextTable;
import com.quavivik.box.bean.bookdb.BooksTable;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import app.core.AbnormalUI;
import app.core.BaseFragment;
import app.core.BookCacheKeys;
import app.core.BookDownloadManager;
import app.core.BookSelectionAdapter;
import app.core.AnalyticsTracker;
import app.core.ComponentInitializer;
import app.core.ConfirmDialog;
import app.core.LoadingDialog2;
import app.core.StorageUtils;
import app.core.ToastHelper;

/**
 * 下载书的管理
 */
public class DownLoadManagerFragment extends BaseFragment implements BookSelectionAdapter.SelectionListener {
    /**
     * Loading overlay shown while deletion runs; it is dismissed in the DELETE_SUCESS branch.
     */
    LoadingDialog2 loadingDialog;
    /**
     * Set in onCreateOptionsMenu; its title switches between 编辑 and 取消 to match edit mode.
     */
    private MenuItem allSelectedMenuItem;

    @ViewInject(R.id.listView)
    private ListView listView;

    BookSelectionAdapter mAdapter;
    @ViewInject(R.id.abnormalui)
    private View mEmptyView;
    private AbnormalUI mAbnormalUI;
    private Handler mHandler;
    private BookDownloadManager downloadBookHelper;
    @ViewInject(R.id.progressBar)
    private ProgressBar progressBarPb;
    @ViewInject(R.id.avalibleStorageTv)
    private TextView avalibleStorageTv;
    @ViewInject(R.id.downloadedTv)
    private TextView downloadedTv;
    @ViewInject(R.id.deleteBtn)
    private Button deleteBtn;
    @ViewInject(R.id.allBtn)
    private Button allBtn;
    @ViewInject(R.id.toolbar)
    private RelativeLayout toolBarRv;

    private final Object menuItem = new Object();

    /**
     * True while the checkboxes and the bottom toolbar are shown; the menu item flips it and a
     * finished deletion resets it.
     */
    private boolean isCheckBoxShow = false;
    /**
     * Backing list shared with mAdapter; getData clears and refills it in place, so the adapter
     * keeps the same reference.
     */
    List<BooksTable> mBookBeans = new ArrayList<BooksTable>();
    /**
     * Message codes for mHandler; each background thread reports its outcome with one of these.
     */
    private final int GET_DATA_SUCESS = 1;
    private final int GET_DATA_ERROR = 2;
    private final int DELETE_SUCESS = 3;
    private final int DOWNLOAD_SIZE = 4;
    private long mTotalFileSize;
    /**
     * Formatted total written by the refreshProgressBar thread and read in the DOWNLOAD_SIZE
     * branch; it is empty when the size query fails.
     */
    private String mDownloadSize = "";

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAbnormalUI = new AbnormalUI(getActivity(), mEmptyView, listView);
        setHasOptionsMenu(true);
        loadingDialog = LoadingDialog2.getInstance();
        mAdapter = new BookSelectionAdapter(getActivity(), mBookBeans);
        mAdapter.setSelectionListener(this);
        listView.setAdapter(mAdapter);
        downloadBookHelper = BookDownloadManager.getInstance(getActivity().getApplicationContext());
        // The handler is created here on the main thread, so handleMessage runs there and may
        // touch views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case GET_DATA_SUCESS:
                    mAbnormalUI.showContent();
                    mAdapter.notifyDataSetChanged();
                    break;

                case GET_DATA_ERROR:
                    mAdapter.notifyDataSetChanged();
                    mAbnormalUI.showEmpty();
                    break;
                // After deletion this leaves edit mode: it hides and clears the checkboxes and
                // resets the button and menu labels. It then reloads both the list and the storage
                // figures, because removed files change both; getData also hides the toolbar.
                case DELETE_SUCESS:
                    loadingDialog.dismiss();
                    isCheckBoxShow = false;
                    mAdapter.setAllShown(false);
                    mAdapter.setAllChecked(false);
                    allBtn.setText(getString(R.string.checkall));
                    allSelectedMenuItem.setTitle("编辑");
                    getData();
                    refreshProgressBar();
                    break;
                case DOWNLOAD_SIZE:
                    downloadedTv.setText("已下载" + mDownloadSize + ",");
                    break;
                default:
                    break;
                }
            }
        };
        // The storage bar is filled at once, while the list loads asynchronously.
        refreshProgressBar();
        getData();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Hides the bottom toolbar, shows the loading state, and then queries on a background thread;
     * the result comes back as GET_DATA_SUCESS or GET_DATA_ERROR.
     */
    public void getData() {
        toolBarRv.setVisibility(View.GONE);
        mAbnormalUI.showLoading();
        new Thread() {
            @Override
            public void run() {
                // Only rows with isdownloaded equal to 3 for the current user are listed; the user
                // id is turned into a string with + "".
                Selector selector = Selector.from(BooksTable.class).where("userid", "=", BookCacheKeys.currentUserId() + "")
                        .and("isdownloaded", "=", 3);
                try {
                    List<BooksTable> booksTables = ComponentInitializer.getDb().findAll(selector);
                    if ((booksTables != null) && (booksTables.size() > 0)) {
                        for (BooksTable booksTable : booksTables) {
                            Selector selector2 = Selector.from(BookTextTable.class).where("bookid", "=", booksTable.getBookId());

                            // A book's size is fileSize plus ddSize summed over its text rows,
                            // e.g. rows (10, 5) and (20, 0) give 35; the value is stored on the
                            // bean for the adapter to show.
                            long bookSize = 0;
                            List<BookTextTable> bookTextTables = ComponentInitializer.getDb().findAll(selector2);
                            for (BookTextTable bookTextTable : bookTextTables) {
                                bookSize = bookSize + bookTextTable.getFileSize() + bookTextTable.getDdSize();
                            }

                            booksTable.setBookSize(bookSize);
                        }
                        // The shared list is replaced only after every size has been computed.
                        mBookBeans.clear();
                        mBookBeans.addAll(booksTables);
                        mHandler.sendEmptyMessage(GET_DATA_SUCESS);
                    } else {
                        // A null or empty result clears the list and shows the empty view through
                        // GET_DATA_ERROR.
                        mBookBeans.clear();
                        mHandler.sendEmptyMessage(GET_DATA_ERROR);
                    }
                } catch (Exception e2) {
                    // A query failure shows the empty view but leaves the previous list contents
                    // in place.
                    mHandler.sendEmptyMessage(GET_DATA_ERROR);
                    e2.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * 获取已下载的总大小
     */
    private String getDownloadSize() {
        Selector selector;
        // Runs on the calling thread; refreshProgressBar calls it from a worker thread.
        long downloadSize = 0;
        try {
            selector = Selector.from(BooksTable.class).where("userid", "=", BookCacheKeys.currentUserId());
            selector.and("isdownloaded", "=", 3);
            List<BooksTable> booksTables = ComponentInitializer.getDb().findAll(selector);
            for (BooksTable booksTable : booksTables) {
                Selector selector2 = Selector.from(BookTextTable.class).where("bookid", "=", booksTable.getBookId());
                List<BookTextTable> bookTextTables = ComponentInitializer.getDb().findAll(selector2);
                for (BookTextTable bookTextTable : bookTextTables) {
                    // Rows with canDot "1" add their ddSize as it is; every other row adds
                    // fileSize times 1024, e.g. a fileSize of 300 adds 307200 to the total passed
                    // to formatSize.
                    if ("1".equals(bookTextTable.getCanDot())) {
                        downloadSize = downloadSize + bookTextTable.getDdSize();
                    } else {
                        downloadSize += bookTextTable.getFileSize()*1024L;
                    }

                }
            }
            return StorageUtils.formatSize(downloadSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception yields an empty string, so the label reads 已下载,.
        return "";

    }

    /**
     * 刷新底部进度条
     */
    public void refreshProgressBar() {
        long total = StorageUtils.getTotalExternalSize();
        long avalibleSize = StorageUtils.getAvailableExternalSize();
        progressBarPb.setMax(100);
        // Progress is the used share in percent: with a total of 64 and 16 available, 16/64*100 =
        // 25, so the bar shows 75.
        progressBarPb.setProgress(100 - (int) ((double) avalibleSize / (double) total * 100));
        avalibleStorageTv.setText(StorageUtils.formatSize(avalibleSize));
        // The downloaded size needs database queries, so it is computed off the main thread and
        // reported through DOWNLOAD_SIZE.
        new Thread() {
            @Override
            public void run() {
                mDownloadSize = getDownloadSize();
                mHandler.sendEmptyMessage(DOWNLOAD_SIZE);
            }
        }.start();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download_manager;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.download_menu, menu);
        // The item reference is kept so the toggle and delete paths can change its title.
        allSelectedMenuItem = menu.findItem(R.id.isseleted);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

        case R.id.isseleted:
            // Edit mode toggles only when the list has books; otherwise the method returns false
            // and sends no tracking event.
            if ((mBookBeans != null) && (mBookBeans.size() > 0)) {

                if (isCheckBoxShow) {// 本来是显示了，这里应该取消并且修改action title
                    mAdapter.setAllShown(false);
                    mAdapter.setAllChecked(false);
                    allSelectedMenuItem.setTitle("编辑");
                    isCheckBoxShow = false;
                    toolBarRv.setVisibility(View.GONE);
                    allBtn.setText(getString(R.string.checkall));
                } else {// 本来隐藏了，这里应该显示并且修改action title--》取消
                    mAdapter.setAllShown(true);
                    mAdapter.setAllChecked(false);
                    allSelectedMenuItem.setTitle("取消");
                    isCheckBoxShow = true;
                    toolBarRv.setVisibility(View.VISIBLE);
                }
                // The tracking event is sent in both toggle directions.
                AnalyticsTracker.getInstance().start(getActivity(), "slidemenu_downloadmanager_all");
                AnalyticsTracker.getInstance().send();
            } else {
                return false;
            }
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    /*
     * 条目选中
     */
    @Override
    public void onSelected(long counts) {
        // The counts argument is ignored; the button label follows only the adapter's all-checked
        // state.
        if (mAdapter.isAllChecked()) {
            allBtn.setText(getString(R.string.unCheckall));
        } else {
            allBtn.setText(getString(R.string.checkall));
        }
    }

    public void onUnAllSelected() {

    }

    // 底部删除和全选栏操作
    @OnClick({ R.id.allBtn, R.id.deleteBtn })
    private void onButtonClick(View v) {

        switch (v.getId()) {
        case R.id.allBtn:
            // The button label always names the action the next tap will perform.
            if (mAdapter.isAllChecked()) {
                mAdapter.setAllChecked(false);
                allBtn.setText(getString(R.string.checkall));
            } else {
                mAdapter.setAllChecked(true);
                allBtn.setText(getString(R.string.unCheckall));
            }
            break;

        case R.id.deleteBtn:
            // With nothing ticked, a hint is shown and no dialog opens.
            if (mAdapter.isNoneChecked()) {
                ToastHelper.showToast(getActivity(), R.string.shoudian_deleteBook_hint);
                return;
            }
            ConfirmDialog showDialog = ConfirmDialog.getInstance(getActivity());

            // The prompt states the combined size of the ticked books as formatted by formatSize.
            showDialog.showMessage("您确定要删除这些文件，共" + StorageUtils.formatSize(mAdapter.getCheckedBooksSize()));

            showDialog.setListener(new ConfirmDialog.ConfirmListener() {

                @Override
                public void onPositiveClick(Dialog dialog) {
                    dialog.dismiss();
                    loadingDialog.showLoading(getActivity(), "正在删除……");
                    new Thread() {
                        @Override
                        public void run() {
                            // The ticked books are read from the adapter on the worker thread and
                            // deleted one by one; DELETE_SUCESS is posted only after the loop
                            // finishes.
                            List<BooksTable> books = mAdapter.getCheckedBooks();
                            for (BooksTable book : books) {
                                downloadBookHelper.deleteBook(book);
                            }
                            mHandler.sendEmptyMessage(DELETE_SUCESS);
                        }
                    }.start();

                }

                @Override
                public void onNegativeClick(Dialog dialog) {
                    // Cancel only closes the dialog, so the ticks and edit mode stay as they were.
                    dialog.dismiss();
                }
            });

            break;

        default:
            break;
        }

    }

}
