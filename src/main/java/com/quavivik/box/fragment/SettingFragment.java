/*
 * Settings screen that shows the account header, the app version, and the cache and download
 * sizes. It also offers actions for the download manager, cache clearing, feedback, store rating
 * and the about page. It registers with UserManager in initView and unregisters in onDestroy, so
 * onLogin, onLogout and onModifyAccount redraw the header through refreshUserData. Sizes are
 * computed on a background thread into mCacheSize and mDownloadSize. Message 1 to mHandler then
 * copies them onto the text views on the thread that created the Handler. mCacheFile is resolved
 * lazily and shared between the size calculation and cache clearing.
 */
package com.quavivik.box.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavivik.account.api.model.UserInfo;
import com.quavivik.account.app.LoginActivity;
import com.quavivik.account.app.MyAccountActivity;
import com.quavivik.account.view.RoundRectImageView;
import com.quavivik.box.R;
import com.quavivik.box.bean.SimpleBackPage;
import com.quavivik.box.bean.bookdb.BookTextTable;
import com.quavivik.box.bean.bookdb.BooksTable;
import com.quavivik.feedback.activity.ConversationActivity;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.BaseFragment;
import app.core.BookCacheKeys;
import app.core.CacheDirs;
import app.core.ComponentInitializer;
import app.core.ConfirmDialog;
import app.core.AudioPlayer;
import app.core.FileDownloader;
import app.core.FileUtils;
import app.core.FileUtils2;
import app.core.ImageLoader;
import app.core.Navigator;
import app.core.PushHelper;
import app.core.StorageUtils;
import app.core.UserManager;
import app.core.VersionUtils;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment implements UserManager.AccountListener {

    /**
     * Both this row and the avatar get click listeners from refreshUserData that lead to the
     * account page or to login.
     */
    @ViewInject(R.id.accountinfoLinl)
    private LinearLayout  mAcountLinl;
    @ViewInject(R.id.faceImgv)
    private RoundRectImageView mFaceImgv;
    @ViewInject(R.id.nameTxtv)
    private TextView      mNameTxtv;
    @ViewInject(R.id.appversionTxtv)
    private TextView      mVersionTxtv;
    @ViewInject(R.id.cachesizeTxtv)
    private TextView      mCacheSizeTxtv;
    @ViewInject(R.id.downloadTv)
    private TextView      downloadTv;
    @ViewInject(R.id.downloadLinear)
    private LinearLayout  mDownloadLinear;

    /**
     * A snapshot taken in initView. Later account callbacks pass fresh info to refreshUserData
     * directly instead of updating this field.
     */
    private UserInfo      mUserInfo;

    private File          mCacheFile;

    /**
     * Must exist before any size thread finishes, because run() posts to it.
     */
    private Handler       mHandler;
    /**
     * Both size strings stay empty until the first background computation completes, so the views
     * show blank text at first.
     */
    private String        mCacheSize = "";
    private String        mDownloadSize = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initView() {
        // The displayed version is part 2, then a dot, then part 1, as returned by VersionUtils.
        String version1 = VersionUtils.getVersionPart(getActivity(), 2);
        String version2 = VersionUtils.getVersionPart(getActivity(), 1);
        mVersionTxtv.setText(version1 + "." + version2);
        // This registration is paired with removeAccountListener in onDestroy.
        UserManager.getInstance().addAccountListener(this);
        mUserInfo = UserManager.getInstance().getUserInfo();
        refreshUserData(mUserInfo);

        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Message 1 is the only code handled, and it is sent by the size thread once
                    // both strings are ready.
                    case 1:
                        mCacheSizeTxtv.setText(mCacheSize);
                        downloadTv.setText(mDownloadSize);
                        break;
                }
            }

        };

        getDownloadAndCacheFileSize();
    }

    /**
     * 获取下载，缓存数据文件
     */
    private void getDownloadAndCacheFileSize() {
        // Each call starts a new thread. The blocking directory walks and database queries run off
        // the thread that owns the views, and only the handler touches the text views.
        new Thread() {
            @Override
            public void run() {
                mCacheSize = getCacheSize();
                mDownloadSize = getDownloadSize();
                mHandler.sendEmptyMessage(1);
            }
        }.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sizes are recomputed on every resume, so downloads or deletions made on other pages show
        // up when the user returns.
        getDownloadAndCacheFileSize();
    }

    /**
     * 设置用户信息，设置监听事件
     *
     * @param info 用户信息
     */
    private void refreshUserData(final UserInfo info) {
        // A null user or a userId of 0 or below is treated as logged out, showing the default
        // avatar and the login prompt.
        if (info == null || info.getUserId() <= 0) {
            mFaceImgv.setImageResource(R.drawable.pic_dface);
            mNameTxtv.setText("点击图片登录");
        } else {
            ImageLoader.with((Context) getActivity()).display(mFaceImgv, info.getAvatar());
            mNameTxtv.setText(info.getUserName());
        }

        // These listeners capture the info passed in and are replaced on each refresh. They decide
        // by a non-null access token rather than by userId, so a user with an id but no token is
        // sent to login.
        mFaceImgv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (info != null && info.getAccessToken() != null) {
                    MyAccountActivity.start(getActivity());
                } else {
                    LoginActivity.launch(getActivity());
                }
            }
        });

        mAcountLinl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (info != null && info.getAccessToken() != null) {
                    MyAccountActivity.start(getActivity());
                } else {
                    LoginActivity.launch(getActivity());
                }
            }
        });
    }

    /**
     * 获取缓存文件大小
     *
     * @return 转换文件大小
     */
    private String getCacheSize() {
        // Resolved on first use and reused by clearCache.
        if (mCacheFile == null) {
            mCacheFile = CacheDirs.getExternalCacheDir(getActivity());
        }

        // Three directories are summed. Failures on the audio and reader directories are caught
        // and count as 0, so, for example, 5 MB of cache plus an unreadable reader directory
        // reports 5 MB.
        long total = FileUtils2.getDirSize(mCacheFile);

        long sd = 0;
        try {
            sd = FileUtils2.getDirSize(new File(AudioPlayer.CACHE_DIR_PATH));
        } catch (Exception e) {
            e.printStackTrace();
        }

        long reader = 0;
        try {
            reader = FileUtils2.getDirSize(new File(BookCacheKeys.readerDirPath(getActivity())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return StorageUtils.formatSize(total + sd + reader);
    }

    /**
     * 获取下载文件大小
     */
    private String getDownloadSize() {
        long doneSize = 0;

        try {
            // Only rows for the current user whose isdownloaded column equals 3 are selected. The
            // text rows of each matching book are then added up.
            Selector selector = Selector.from(BooksTable.class).where("userid", "=", BookCacheKeys.currentUserId());
            selector.and("isdownloaded", "=", 3);
            List<BooksTable> currentBooks = ComponentInitializer.getDb().findAll(selector);

            for (BooksTable temp : currentBooks) {
                Selector bookTextSelector = Selector.from(BookTextTable.class).where("bookid", "=", temp.getBookId());
                List<BookTextTable> perBookDownloadedTextsList = ComponentInitializer.getDb().findAll(bookTextSelector);

                for (BookTextTable bookTextTable : perBookDownloadedTextsList) {
                    // When canDot is "1" the ddSize is added. Otherwise fileSize is multiplied by
                    // 1024 as a long, so a fileSize of 200 adds 204800.
                    if ("1".equals(bookTextTable.getCanDot())) {
                        doneSize += bookTextTable.getDdSize();
                    } else {
                        doneSize += bookTextTable.getFileSize() * 1024L;
                    }
                }
            }

            return StorageUtils.formatSize(doneSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * accountinfoLinl is listed but has no case in this switch, so this method does nothing for
     * it.
     */
    @OnClick({ R.id.downloadLinear, R.id.clearcacheLinl, R.id.myopinionLinl, R.id.goodreputationLinl, R.id.aboutLinl, R.id.accountinfoLinl })
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.downloadLinear:
                Navigator.openSimplePage(getActivity(), SimpleBackPage.DOWNLOAD);

                // Opening the download manager is logged under "player_play" with a trigger path
                // and the current user id.
                AnalyticsTracker.getInstance().start(getActivity(), "player_play");
                AnalyticsTracker.getInstance().addParam("triggerpath", "downmanage");
                AnalyticsTracker.getInstance().addParam("userID", String.valueOf(BookCacheKeys.currentUserId()));
                AnalyticsTracker.getInstance().send();
                break;
            case R.id.clearcacheLinl:
                //清除缓存
                clearCache();
                break;
            case R.id.myopinionLinl:
                //我的回馈
                ConversationActivity.start2(getActivity());
                break;
            case R.id.goodreputationLinl:
                // 给个好评
                final Context context = getActivity();
                // The market URI targets this app's own package. Without an app to handle it, the
                // exception is caught and the tap has no effect.
                String marketId = "market://details?id=" + context.getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketId));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.aboutLinl:
                //关于
                Navigator.openSimplePage(getActivity(), SimpleBackPage.ABOUT);
                break;
        }
    }

    /**
     * Deletion runs only after the user confirms. The external cache directory, the FileDownloader
     * records and the reader directory are removed, and then the cache size is recomputed.
     */
    private void clearCache() {
        final ConfirmDialog clearCacheDialog = ConfirmDialog.getInstance(getActivity());
        clearCacheDialog.setListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onPositiveClick(Dialog dialog) {
                if (mCacheFile == null) {
                    mCacheFile = CacheDirs.getExternalCacheDir(getActivity());
                }
                FileUtils2.deleteDir(mCacheFile.getAbsolutePath());
                FileDownloader.clearDownloads();

                FileUtils.deleteDirectory(BookCacheKeys.readerDirPath(getActivity()));

                // Recomputed synchronously here. The download size text is left until the next
                // resume.
                mCacheSizeTxtv.setText(getCacheSize());
                clearCacheDialog.dismiss();
            }

            @Override
            public void onNegativeClick(Dialog dialog) {
                clearCacheDialog.dismiss();
            }
        });

        clearCacheDialog.showMessage(getResources().getString(R.string.clearCaches));
    }

    @Override
    public void onLogin(UserInfo userInfo) {
        // The push alias is reset to the new user's id as a string, and only while the fragment is
        // attached.
        if (getActivity() != null)
            PushHelper.resetAlias(getActivity(), String.valueOf(userInfo.getUserId()));
        refreshUserData(userInfo);
    }

    @Override
    public void onLogout() {
        if (getActivity() != null)
            PushHelper.clearAlias(getActivity());
        refreshUserData(null);

        // After logout the header is reset, and then the hosting activity is closed.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops account callbacks from reaching this fragment after it is destroyed.
        UserManager.getInstance().removeAccountListener(this);
    }

    @Override
    public void onModifyAccount(UserInfo user) {
        refreshUserData(user);
    }
}
