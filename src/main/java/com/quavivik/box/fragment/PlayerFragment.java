/*
 * Drives the audio player screen: it binds to AudioPlayerService, gives the returned binder this
 * fragment as playback listener along with the seek bar, and then loads the initial unit chosen by
 * the PlayerListBean singleton. playUnit is the central path, reached from button clicks,
 * notification controls, new intents and host switch events; it refreshes titles, cover and
 * notification, sends analytics and uploads a listen record before asking the binder to play.
 * Connectivity broadcasts become numbered messages for a Handler that shows toasts, switches the
 * status panel, or reloads the book's lesson list. Playback position and duration are kept in
 * static fields so the static saveCurrentPositionValue can persist them. Setup depends on the view
 * injection done first in onActivityCreated, and onActivityDestory unregisters and unbinds what
 * that setup created.
 */
package com.quavivik.box.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavivik.box.AppContext;
import com.quavivik.box.R;
import com.quavivik.box.audio.service.AudioPlayerBinder;
import com.quavivik.box.audio.service.AudioPlayerService;
import com.quavivik.box.bean.BookItemBean;
import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.quavivik.box.bean.PlayModeBean;
import com.quavivik.box.bean.PlayerBackgroundBean;
import com.quavivik.box.bean.PlayerListBean;
import com.quavivik.box.dao.NotifyHelper;
import com.quavivik.box.ui.MainActivity;
import com.quavivik.box.widget.ReaderView;
import com.quavivik.box.widget.SwipeView;
import com.quavivik.download.model.DownloadInfo;
import com.quavivik.share.SharePanelView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.core.AnalyticsTracker;
import app.core.AudioPlayer;
import app.core.BookCacheKeys;
import app.core.ConfirmDialog;
import app.core.DensityUtils2;
import app.core.HostEventListener;
import app.core.HttpUploader;
import app.core.ImageLoadListener;
import app.core.ImageLoader;
import app.core.ImageLoaderHelper;
import app.core.LessonCache;
import app.core.LoadFailReason;
import app.core.LocalProxy;
import app.core.LogUtils;
import app.core.Navigator;
import app.core.NetworkUtils;
import app.core.StateObservable;
import app.core.PlayTimesManager;
import app.core.PlaybackListener;
import app.core.PlayerKeys;
import app.core.PreferenceStore;
import app.core.PrefsHelper;
import app.core.TimeFormatter;
import app.core.ToastHelper;
import app.core.UserManager;

/**
 * Description: 播放器Fragment
 * 
 */
public class PlayerFragment extends Fragment
        implements AudioPlayerBinder.PlaybackListener, AudioPlayer.PlayErrorListener,
                LocalProxy.ProxyListener, Observer, HostEventListener,
                PlayerListBean.OnPlayCountChangeLisenter
{
    /**
     * PLAY_TRIGGER_PLAYER is the default value of sTriggerPath; whichever value sTriggerPath holds
     * is sent by playUnit as the triggerpath parameter of the player_play event.
     */
    public static final String PLAY_TRIGGER_PLAYER = "player";

    public static final String PLAY_TRIGGER_ABOUT_BOOK = "player_aboutbook";

    public static final String PLAY_TRIGGER_DOWNMANAGER = "downmanager";

    /**
     * Static, so it can be set before this fragment exists and is shared by all instances;
     * playUnit reads it each time it reports a play.
     */
    public static String sTriggerPath = PLAY_TRIGGER_PLAYER;

    /**
     * Status codes for setPlayerStatus. STATUS_NORMAL shows the cover and hides the status panel;
     * each of the other three codes does the opposite.
     */
    public static final int STATUS_NETWORKERROR = 1001;

    public static final int STATUS_LOADING = 1002;

    public static final int STATUS_BLANK = 1003;

    public static final int STATUS_NORMAL = 1004;

    /**
     * Null until onServiceConnected runs, which happens asynchronously after bindService. Binder
     * calls elsewhere in the class are guarded by null checks; checkDownloadUpate runs from inside
     * onServiceConnected, after the field has been set.
     */
    private AudioPlayerBinder binder;

    private BitmapUtils bitmapUtils;

    /**
     * Last unit that playUnit accepted for playback. onSwitchPlayer and onNewIntentSwitchPlayer
     * compare its id with PlayerListBean's current unit to decide whether playback must restart.
     */
    private ClassCatalogItemBean2 currentItem;

    /**
     * 1 while the play button shows the pause icon or the controls are enabled, 0 while paused or
     * disabled. While it is 0, pre and next reset the player before switching units.
     */
    private int currentPlayStatus;

    /**
     * Kept so that detachActivity can unbind the same connection object that startPlayService
     * bound.
     */
    private ServiceConnection mServiceConnection;

    /**
     * Set in initData, so it is null until onActivityCreated has run; onServiceConnected and the
     * notification callbacks dereference it.
     */
    private PlayerListBean playerListBean;

    /**
     * Registered in onActivityCreated through registerWifiReceiver and unregistered in
     * onActivityDestory; both calls use the activity as the context.
     */
    private NetWorkReceiver netWorkReceiver;

    @ViewInject(R.id.rewindBtn)
    private ImageButton rewindBtn;

    @ViewInject(R.id.forwordBtn)
    private ImageButton forwordBtn;

    @ViewInject(R.id.coverIv)
    private ImageView coverIv;

    // 标题

    @ViewInject(R.id.bookNameTv)
    private TextView bookNameTv;

    @ViewInject(R.id.unitNameTv)
    private TextView unitNameTv;

    @ViewInject(R.id.catalogTv)
    private TextView catalogTv;

    @ViewInject(R.id.videoProgress)
    private SeekBar mVideoProgress;

    @ViewInject(R.id.currentPositionTv)
    private TextView currentPositionTv;

    @ViewInject(R.id.durationTv)
    private TextView durationTv;

    @ViewInject(R.id.statusTv)
    private TextView statusTv;

    @ViewInject(R.id.statusIv)
    private ImageView statusIv;

    @ViewInject(R.id.status_panel)
    private RelativeLayout statusPanelRl;

    @ViewInject(R.id.preButton)
    private ImageButton preButton;

    @ViewInject(R.id.nextButton)
    private ImageButton nextButton;

    // 播放模式
    @ViewInject(R.id.modeTv)
    private TextView modeTv;

    @ViewInject(R.id.modeButton)
    private ImageButton modeButton;

    @ViewInject(R.id.catalogBtn)
    private ImageButton catalogBtn;

    @ViewInject(R.id.share_panel_dialog)
    private SharePanelView sharePanelView;

    @ViewInject(R.id.modepanel)
    private LinearLayout modePanel;

    @ViewInject(R.id.modeorder)
    private RelativeLayout modeOrderRl;

    @ViewInject(R.id.modecycle)
    private RelativeLayout modeCycleRl;

    @ViewInject(R.id.modenumber)
    private RelativeLayout modeNumberRl;

    @ViewInject(R.id.modemask)
    private FrameLayout playerModeMaskFl;

    @ViewInject(R.id.playerCycleTv)
    private TextView playerCycleTv;

    @ViewInject(R.id.playerOrderTv)
    private TextView playerOrderTv;

    @ViewInject(R.id.playerOrderCb)
    private CheckBox playerOrderCb;

    @ViewInject(R.id.playerCycleCb)
    private CheckBox playerCycleCb;

    @ViewInject(R.id.playerNumberCb)
    private CheckBox playerNumberCb;

    @ViewInject(R.id.playerNumberTv)
    private TextView playerNumberTv;

    @ViewInject(R.id.playerNumberModeTv)
    private TextView playerNumberModeTv;

    @ViewInject(R.id.playerNumberUpBtn)
    private ImageButton playerNumberUpBtn;

    @ViewInject(R.id.playerNumberDownBtn)
    private ImageButton playerNumberDownBtn;

    @ViewInject(R.id.modeSubmitBtn)
    private Button modeSubmitBtn;

    @ViewInject(R.id.playerbackground)
    private RelativeLayout playerBgRL;

    @ViewInject(R.id.playBtn)
    private ImageButton playBtn;

    @ViewInject(R.id.swipeView)
    private SwipeView swipeView;

    @ViewInject(R.id.title_info)
    private RelativeLayout titleInfoRL;

    /**
     * Mode picked in the panel but not yet submitted: playmode_order, playmode_cycle or
     * playmode_number. Only the modeSubmitBtn case persists it, and initPlayerModeNumberPanel
     * overwrites it from preferences when the panel reopens.
     */
    private String mSelectedMode;

    /**
     * Repeat count copied from the panel when number mode is submitted.
     */
    private int mPlayModeCount = 1;

    /**
     * True once a cover load has completed. Message 5 on the network handler retries the cover
     * only while this is false, so a cover that is already shown is not fetched again after
     * reconnecting.
     */
    private boolean isLodingCover = false;

    private long exitTime = 0;

    /**
     * True until preparePlayer runs. The onPrepared callback uses it to handle the first prepared
     * unit differently: it restores the saved position and starts only on a user's first play.
     */
    private boolean firstOpen = true;

    // 新手指引页面

    @ViewInject(R.id.guidemask)
    private RelativeLayout guideMask;

    private TextView choseBookTv;

    /**
     * Both handlers are created during field initialization, so each is bound to the Looper of the
     * thread that constructs the fragment.
     */
    private DelayedPlayUnitHandler playUnitHandler = new DelayedPlayUnitHandler(
            PlayerFragment.this);

    private ShowNetWordFailureHandler showNetWordFailureHandler = new ShowNetWordFailureHandler(
            PlayerFragment.this);

    /**
     * Static so the static saveCurrentPositionValue can persist it. It is updated by onPlaying and
     * preparePlayer, and in preparePlayer it can come from MediaPlayer.getDuration, which reports
     * milliseconds.
     */
    private static long mDuration = 0;

    /**
     * Static playback position, stored in the same way as mDuration; it is used to seek on the
     * first prepare and to report the pause position to analytics.
     */
    private static long mCurrentPostion = 0;

    /**
     * Cleared by onDownloadStart when playback needs a download but no network is available, and
     * set back to true in every other case; read through canPlay().
     */
    private boolean canPlay = true;

    private int loadImgaeFailedCount = 0;

    /**
     * Turns numbered messages from NetWorkReceiver, showNetWorkFailure and onServerError into
     * toasts and view changes, running them on the handler's Looper instead of on the sender's
     * thread.
     */
    class ShowNetWordFailureHandler extends Handler
    {
        private WeakReference<PlayerFragment> playerFragment;

        public ShowNetWordFailureHandler(PlayerFragment playerFragment)
        {
            this.playerFragment = new WeakReference<>(playerFragment);
        }

        @Override
        public void handleMessage(Message msg)
        {

            // Codes: 0 network request failed, 1 resource missing on the server, 2 on mobile data,
            // 3 switched to Wi-Fi, 4 no network, 5 network available.
            switch (msg.what)
            {
                case 0: // 网络请求失败
                    ToastHelper.show(PlayerFragment.this.getActivity(),
                            R.string.common_network_exception);
                    break;
                case 1: // 服务器端错误
                    ToastHelper.showText(PlayerFragment.this.getActivity(), "网络资源不存在");
                    break;
                case 2: // 2 3切换网络
                    ToastHelper.showText(PlayerFragment.this.getActivity(),
                            "您当前使用运营商网络，请注意流量消耗");
                    break;
                case 3:
                    ToastHelper.showText(PlayerFragment.this.getActivity(), "已切换至Wi-Fi网络");
                    break;
                case 4: // 没有可用网络
                    // The error panel replaces the screen only when no book has been loaded yet;
                    // if a book is already loaded, the screen stays as it is.
                    if (PlayerListBean.getInstance().getBookInfo() == null)
                    {
                        setPlayerStatus(STATUS_NETWORKERROR);
                    }
                    break;
                case 5: // 网络可用，现在需要加载图片
                    // Message 5 arrives on each broadcast that finds an active network. It
                    // restores the normal panel and retries the work that may have failed while
                    // offline: avatar, cover and lesson list.
                    setPlayerStatus(STATUS_NORMAL);
                    if (isLodingCover == false)
                    {
                        // getActivity() returns null while the fragment is detached, so the avatar
                        // refresh is skipped then; the cast requires the host to be MainActivity.
                        if (PlayerFragment.this.getActivity() != null)
                        {
                            ((MainActivity)PlayerFragment.this.getActivity()).refreshAvatar();
                        }
                        if (PlayerListBean.getInstance().getBookInfo() != null)
                        {
                        String url = BookCacheKeys.buildUrl(PlayerListBean
                                .getInstance().getBookInfo().getImageUrl());
                        ImageLoaderHelper.getInstance().displayImage(url, coverIv, new ImageLoadListener()
                        {

                            @Override
                            public void onLoadingStarted(String imageUri,
                                    View view)
                            {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri,
                                    View view, LoadFailReason failReason)
                            {
                                // A failed load leaves the flag false, so the next connectivity
                                // broadcast tries the cover again.
                                isLodingCover = false;
                            }

                            @Override
                            public void onLoadingComplete(String imageUri,
                                    View view, Bitmap bitmap)
                            {
                                // Marks the cover as shown, which stops later network-available
                                // messages from reloading it.
                                isLodingCover = true;
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri,
                                    View view)
                            {

                            }
                        });
                        }

                    }

                    // Units are null when the list was never loaded, for example when the app
                    // started offline. The book to fetch is the id saved under selectBookIdKey,
                    // which defaults to an empty string.
                    if (PlayerListBean.getInstance().getUnits() == null)
                    {
                        // 列表为空，那么现在需要加载播放列表
                        String bookId = PrefsHelper.getString2(
                                PlayerKeys.selectBookIdKey(), "");

                        // The callback caches the result first and then fills the in-memory
                        // PlayerListBean, so the cache and the in-memory list hold the same
                        // lessons and book.
                        PlayerListBean.getInstance().getBookUpdate(bookId,
                                new PlayerListBean.OnBookUpdateCallBack()
                                {

                                    @Override
                                    public void onSuccess(BookItemBean book,
                                            List<ClassCatalogItemBean2> lessons)
                                    {

                                        // 保存播放书籍信息

                                        LessonCache
                                                .getInstance()
                                                .saveLessonList(lessons,
                                                        book.getBookID());
                                        LessonCache.getInstance()
                                                .saveBookInfo(book);
                                        // setData runs before the current-unit lookup below, so
                                        // the fresh lesson list is in place when a unit is chosen
                                        // from it.
                                        PlayerListBean.getInstance()
                                                .setData(lessons);
                                        PlayerListBean.getInstance()
                                                .setBookItemBean(book);
                                        // 获取当前播放单元
                                        if (PlayerListBean.getInstance()
                                                .getCurrentUnit() == null)
                                        {
                                            // Only when no unit is selected yet: restore the saved
                                            // lesson id, or fall back to the first lesson.
                                            // Example: a saved id of 12 with lessons 10, 12 and 15
                                            // picks the second lesson; an id that matches none of
                                            // them picks lessons.get(0).
                                            String currentUnitId = PreferenceStore
                                                    .getString3(
                                                            BookCacheKeys
                                                                    .currentLessonKey(),
                                                            "");

                                            // The loop does not break, so if ids repeat, the last
                                            // matching lesson is the one chosen.
                                            ClassCatalogItemBean2 unit = null;
                                            if (currentUnitId != null)
                                            {
                                                for (ClassCatalogItemBean2 item : lessons)
                                                {
                                                    if (currentUnitId
                                                            .equals(item.getId()))
                                                    {
                                                        unit = item;
                                                    }
                                                }
                                            }
                                            
                                            if (null == unit)
                                            {
                                                unit = lessons.get(0);
                                            }

                                            PlayerListBean.getInstance()
                                                    .setCurrentUnit(unit);
                                        }

                                    }

                                    @Override
                                    public void onFailed(String errorMsg)
                                    {
                                        // Only logs. The units stay null, so the next
                                        // network-available broadcast requests the book again.
                                        Log.e(
                                                "playerdev",
                                                "failed to get Book info after the player list error detected!");
                                    }
                                });

                    }

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Reports the download and network check made in onDownloadStart; true until a unit needs a
     * download while offline.
     */
    public boolean canPlay()
    {
        return canPlay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_player, container, false);
        return v;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come first because every step below uses @ViewInject fields. The ids
        // are looked up in the activity's view hierarchy.
        ViewUtils.inject(this, getActivity());
        initData();
        // Runs after initData because onServiceConnected calls playerListBean.getInitUnit(), and
        // playerListBean is assigned in initData.
        startPlayService();
        initPlayerModeNumberPanel();
        initNotify();
        registerWifiReceiver();
        // Registers this fragment with the play-count, proxy and player error sources, so
        // onChange, timeOut and onError are delivered here.
        PlayerListBean.getInstance().setmOnPlayCountChangeListener(this);
        LocalProxy.getInstance().setListener(this);
        AudioPlayer.getInstance().setErrorListener(this);

        // 检查是否已经看过新手指引
        String firstOpen = PreferenceStore.getString3("firstopen", "");
        // The guide mask shows only when firstopen has never been written (tapping the mask writes
        // it) and isshowmask is 0.
        int isShow = PreferenceStore.getInt3("isshowmask", 0);
        if(TextUtils.isEmpty(firstOpen) && isShow == 0)
        {
            guideMask.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDetach()
    {
        super.onDetach();

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    /**
     * Listens for the platform connectivity-change broadcast. The receiver is registered on the
     * activity, so unregisterReceiver must also go through the activity.
     */
    private void registerWifiReceiver()
    {
        IntentFilter intentFilter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        netWorkReceiver = new NetWorkReceiver();
        // The field keeps the instance so that unregisterReceiver can remove exactly this receiver
        // later.
        getActivity().registerReceiver(netWorkReceiver, intentFilter);
    }

    private void unregisterReceiver()
    {
        getActivity().unregisterReceiver(netWorkReceiver);
    }

    class NetWorkReceiver extends BroadcastReceiver
    {
        /**
         * Skips the Wi-Fi toast on the first broadcast, so a receiver registered while Wi-Fi is
         * already up does not announce a switch.
         */
        private boolean thefistTime = true;

        private NetWorkReceiver()
        {
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Reads the Wi-Fi, mobile and active network states on each broadcast; the active one
            // decides between code 4 and code 5.
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info_wifi = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo info_mobile = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo info_network = connectivityManager
                    .getActiveNetworkInfo();

            // No active network at all: code 4. Any active network, of any type: code 5.
            if (info_network == null)
            {
                showNetWordFailureHandler.sendEmptyMessage(4);
            }
            else
            {
                showNetWordFailureHandler.sendEmptyMessage(5);
            }

            // 设备可能没有Wi-Fi或移动网络，此时对应的NetworkInfo为null
            boolean wifiConnected = info_wifi != null && info_wifi.isConnected();
            boolean mobileConnected = info_mobile != null && info_mobile.isConnected();
            // Example: with Wi-Fi off and mobile connected, code 2 is sent on each broadcast, the
            // first one included. With Wi-Fi connected, code 3 is sent only from the second
            // broadcast on.
            if (!wifiConnected && mobileConnected)
            {
                showNetWordFailureHandler.sendEmptyMessage(2);
            }
            else if (wifiConnected && !thefistTime)
            {
                showNetWordFailureHandler.sendEmptyMessage(3);
            }
            // Cleared after the first broadcast whichever branch ran, including when neither
            // network is connected.
            thefistTime = false;
        }

    }

    private void startPlayService()
    {
        // Playback setup continues here once the binder arrives: listener, seek bar, optional
        // reset, initial unit, then the download update check.
        mServiceConnection = new ServiceConnection()
        {
            @Override
            public void onServiceDisconnected(ComponentName name)
            {
                Log.e("service", "unbind");
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service)
            {

                // The cast requires the service to return an AudioPlayerBinder, which holds when
                // it runs in the same process.
                binder = (AudioPlayerBinder) service;
                binder.setPlaybackListener(PlayerFragment.this);
                binder.setSeekBar(mVideoProgress);

                // On a first launch, while firstopen is still unset, the player is reset before
                // the initial unit is loaded.
                String first = PreferenceStore.getString3("firstopen", "");
                if(TextUtils.isEmpty(first))
                {
                    binder.resetPlayer();
                }
                
                // activePlay is true, so the binder loads the initial unit; onPrepared then uses
                // firstOpen to decide whether playback actually starts.
                playUnit(playerListBean.getInitUnit(), true);

                // Runs after playUnit, so the pause2 it may issue follows the play request for the
                // initial unit.
                checkDownloadUpate();
            }

        };

        Intent playIntent = new Intent(getActivity(), AudioPlayerService.class);

        getActivity().bindService(playIntent, mServiceConnection,
                getActivity().BIND_AUTO_CREATE);
    }

    /**
     * When the book's downloaded copy has chapter updates, playback is paused and the user is
     * asked. Confirming opens the current book with download autostart; cancelling only dismisses
     * the dialog.
     */
    private void checkDownloadUpate()
    {
        // 检查是否在下载后，章节更新

        BookItemBean bookItemBean = PlayerListBean.getInstance().getBookInfo();

        if (bookItemBean != null && bookItemBean.isDownloadUpdate())
        {
            // Pauses before the dialog appears, so audio does not keep playing behind the
            // question.
            binder.pause2();
            final ConfirmDialog dialog = ConfirmDialog
                    .getInstance(getActivity());

            dialog.setButtonLabels(getString(R.string.common_cancel),
                    getString(R.string.common_sure));

            dialog.showMessage(getString(R.string.player_downloadupdate_msg));

            dialog.setListener(new ConfirmDialog.ConfirmListener()
            {

                @Override
                public void onPositiveClick(Dialog dialog)
                {
                    dialog.dismiss();
                    // 开启下载操作
                    Navigator.openCurrentBookAutoStart(getActivity());
                }

                @Override
                public void onNegativeClick(Dialog dialog)
                {
                    dialog.dismiss();
                }
            });

        }
    }

    /**
     * Called only from the first onPrepared, while firstOpen is true. It shows the paused state,
     * restores the saved position and duration, seeks the MediaPlayer there, and updates the seek
     * bar and time labels.
     */
    private void preparePlayer(MediaPlayer player)
    {

        // Cleared first, so later onPrepared calls skip this method and start playback directly.
        firstOpen = false;
        playBtn.setImageResource(R.drawable.selector_player_play);
        currentPlayStatus = 0;

        // 状态栏刷新，设置播放暂停的标记
        NotifyHelper.getInstance().setPlaying(false);

        if (playerListBean.getInitUnit() != null)
        {
            // activePlay is false here: titles, cover, notification and reports are refreshed
            // without calling binder.play, so no second load begins.
            playUnit(playerListBean.getInitUnit(), false);
        }

        // 设置播放时间
        mCurrentPostion = PrefsHelper.getLong2(
                PlayerKeys.playerCurrentDurationKey(), 0L);
        mDuration = PrefsHelper.getLong2(
                PlayerKeys.playerDurationKey(), 0L);

        try
        {
            // A duration of 0 means none was saved, so the player is asked instead; an
            // IllegalStateException from a player in a state that cannot report it is ignored, and
            // the duration stays 0.
            if (mDuration == 0)
            {
                mDuration = player.getDuration();
            }
        }
        catch (IllegalStateException e)
        {

        }

        // Only the binder is checked; the seek uses the player passed to this method.
        if (binder != null)
        {
            player.seekTo((int) mCurrentPostion);
            // Scales the position to the seek bar's range. Example: a position of 30000 with a
            // duration of 120000 and a max of 100 gives progress 25.
            int progress = (int) (mCurrentPostion * 1.0 / mDuration * mVideoProgress
                    .getMax());

            mVideoProgress.setProgress(progress);

            // 设置时间
            // 设置时间长度
            String stringBuilder = TimeFormatter
                    .formatSeconds((int) mCurrentPostion);
            currentPositionTv
                    .setText(TimeFormatter.normalizeTime(stringBuilder));

            stringBuilder = TimeFormatter.formatSeconds((int) mDuration);

            durationTv.setText(TimeFormatter.normalizeTime(stringBuilder));

        }
    }

    private void initData()
    {

        // Creates the bitmapUtils that setPlayerBg uses for the default background, so this must
        // run before setPlayerBg.
        bitmapUtils = ImageLoader.createBitmapUtils((Context) getActivity());
        
        // Caps the unit title at 70% of the screen width; on a screen 1080 pixels wide this gives
        // 756.
        unitNameTv.setMaxWidth((int) (DensityUtils2.getScreenSize(getActivity()).x * 0.7));
        // 获取singleton对象

        playerListBean = PlayerListBean.getInstance();

        setPlayerBg();

        // Marks the app as initialized; detachActivity sets it back to false.
        AppContext.setInitialized(true);

        // A left fling opens the catalog with a transition and reports player_catalog; a right
        // fling does nothing.
        swipeView.setFlingLisenter(new ReaderView.FlingListener()
        {

            @Override
            public void flingToRight()
            {
            }

            @Override
            public void flingToLeft()
            {

                AnalyticsTracker.getInstance().start(getActivity(),
                        "player_catalog", "triggerpath", "player");
                AnalyticsTracker.getInstance().send();
                
                Navigator.openCurrentBookCatalogWithTransition(getActivity());
            }

        });
    }

    private void initNotify()
    {
        // Routes the notification's buttons into the same paths as the on-screen play, previous
        // and next buttons. onSwitchPlayer calls this again to reinstall the listener.
        NotifyHelper.getInstance().setListener(new NotifyHelper.PlayControlListener()
        {
            @Override
            public void onPlay()
            {
                if (binder != null)
                {
                    // When pauseIfNotReady returns true, handling stops there and no toggle
                    // happens.
                    if (binder.pauseIfNotReady())
                    {
                        return;
                    }
                    binder.togglePlayPause();
                }
            }

            @Override
            public void onPre()
            {
                // While paused (status 0), the player is reset before moving to the neighbouring
                // unit; playUnit then starts that unit.
                if (currentPlayStatus == 0 && binder != null)
                {
                    binder.resetPlayer();
                }

                playUnit(playerListBean.pre(), true);
            }

            @Override
            public void onNext()
            {
                if (currentPlayStatus == 0 && binder != null)
                {
                    binder.resetPlayer();
                }

                playUnit(playerListBean.next(), true);
            }
        });
    }

    // 设置模式面板的初试数据
    public void initPlayerModeNumberPanel()
    {
        // Rebuilds the panel from saved preferences each time it opens, discarding unsubmitted
        // choices: all three boxes are cleared, then the saved mode is checked, with order as the
        // default.
        CheckBox[] checks = new CheckBox[]{
                playerOrderCb,
                playerCycleCb,
                playerNumberCb};

        for (CheckBox check : checks)
        {
            check.setChecked(false);
        }

        // 获取保存的首选项
        mSelectedMode = PrefsHelper.getString2(PlayerKeys.playModeKey(), "");

        if (TextUtils.isEmpty(mSelectedMode))
        {
            mSelectedMode = "playmode_order";
        }

        if (TextUtils.equals(mSelectedMode, "playmode_order"))
        {
            playerOrderCb.setChecked(true);
        }
        else if (TextUtils.equals(mSelectedMode, "playmode_cycle"))
        {
            playerCycleCb.setChecked(true);
        }
        else if (TextUtils.equals(mSelectedMode,
                "playmode_number"))
        {

            playerNumberCb.setChecked(true);
            // The count label and its arrows are set only for number mode. The arrows keep the
            // count within 2 to 9: at 2 the down arrow is disabled, at 9 the up arrow. The default
            // of 5 leaves both enabled.
            playerNumberTv.setText(String.valueOf(PrefsHelper.getInt2(
                    PlayerKeys.playModeCountKey(), 5)));
            int number = 5;
            number = PrefsHelper.getInt2(PlayerKeys.playModeCountKey(), 5);
            // Example: a saved count of 2 disables down and enables up; a saved 9 disables up and
            // enables down.
            if (number <= 2)
            {
                playerNumberDownBtn.setEnabled(false);
                playerNumberDownBtn
                        .setImageResource(R.drawable.player_num_down_pressed);
            }
            else
            {
                playerNumberDownBtn.setEnabled(true);
                playerNumberDownBtn.setImageResource(R.drawable.player_num_down);

            }
            if (number >= 9)
            {
                playerNumberUpBtn.setEnabled(false);
                playerNumberUpBtn
                        .setImageResource(R.drawable.player_num_up_pressed);
            }
            else
            {
                playerNumberUpBtn.setEnabled(true);
                playerNumberUpBtn.setImageResource(R.drawable.player_num_up);
            }
        }

        // Updates the toolbar icon to the saved mode, so the icon matches what was loaded even if
        // the panel is dismissed.
        refreshModeButton(mSelectedMode);
    }

    // 播放模式改变事件
    @OnClick(
    {
            R.id.playerOrderCb, R.id.playerCycleCb, R.id.playerNumberCb
    })
    public void onModeChange(CompoundButton view)
    {

        // Makes the three check boxes act like a radio group, checking only the tapped one, and
        // records the choice in mSelectedMode. Nothing is saved until modeSubmitBtn.
        CheckBox[] checks = new CheckBox[]{
                playerOrderCb,
                playerCycleCb,
                playerNumberCb};
        for (CheckBox check : checks)
        {
            // 设置复选框的选中状态
            if (view.getId() == check.getId())
            {
                check.setChecked(true);
            }
            else
            {
                check.setChecked(false);
            }
        }

        // An id outside the three boxes leaves mSelectedMode unchanged.
        switch (view.getId())
        {
            case R.id.playerOrderCb:
                mSelectedMode = "playmode_order";
                break;

            case R.id.playerCycleCb:
                mSelectedMode = "playmode_cycle";
                break;

            case R.id.playerNumberCb:
                mSelectedMode = "playmode_number";
                break;

            default:
                break;
        }
    }

    /**
     * Description: 刷新播放模式的按钮
     */
    private void refreshModeButton(String modeString)
    {

        // Picks the mode icon; an unknown mode string leaves the current icon in place.
        if ("playmode_order".equals(modeString))
        {
            modeButton
                    .setImageResource(R.drawable.selector_player_mode_order);
        }
        else if ("playmode_cycle".equals(modeString))
        {
            modeButton.setImageResource(R.drawable.selector_player_mode_cycle);
        }
        else if ("playmode_number".equals(modeString))
        {
            int playerNumber = 5;
            try
            {
                playerNumber = PrefsHelper.getInt2(
                        PlayerKeys.playModeCountKey(), 5);
            }
            catch (Exception e)
            {
                Log.e("number format error", "playernumber", e);
            }
            // Number mode shows an icon chosen by the saved count, which defaults to 5; a failing
            // read is logged and keeps 5.
            modeButton.setImageResource(PlayModeBean.getRes(playerNumber));
        }
    }

    /**
     * Uses the bundled background registered for the book's key when that key is known. No book,
     * an empty key or an unknown key each fall back to the default background loaded through
     * bitmapUtils.
     */
    private void setPlayerBg()
    {
        // 设置背景
        if (playerListBean.getBookInfo() != null)
        {
            String bgKey = playerListBean.getBookInfo().getBackGround();
            if (!TextUtils.isEmpty(bgKey))
            {
                if (PlayerBackgroundBean.getBackGroundByKey(bgKey) != null)
                {
                    // getBackGroundByKey is called twice, once as the check and once to get the
                    // value that is decoded into the drawable.
                    playerBgRL.setBackgroundDrawable(new BitmapDrawable(ImageLoader
                            .decodeBitmap(
                                    getResources(),
                                    PlayerBackgroundBean.getBackGroundByKey(
                                            bgKey)
                                            .getValue(), 130, 192)));
                }
                else
                {
                    // 未找到对应背景将加载默认背景
                    bitmapUtils.display(playerBgRL,
                            ImageLoader.defaultBackgroundUri(getActivity()));

                }
            }
            else
            {
                // 背景为空将加载默认背景
                bitmapUtils.display(playerBgRL, ImageLoader.defaultBackgroundUri(getActivity()));
            }
        }
        else
        {
            // 背景为空将加载默认背景
            bitmapUtils.display(playerBgRL, ImageLoader.defaultBackgroundUri(getActivity()));
        }
    }

    @OnClick(
    {
            R.id.modeButton, R.id.modeTv, R.id.catalogBtn, R.id.catalogTv,
            R.id.playBtn, R.id.rewindBtn, R.id.forwordBtn, R.id.shareBtn, R.id.modemask,
            R.id.preButton, R.id.nextButton, R.id.modeorder,
            R.id.playerOrderTv, R.id.modecycle, R.id.playerCycleTv,
            R.id.modenumber, R.id.playerNumberModeTv, R.id.playerNumberUpBtn,
            R.id.playerNumberDownBtn, R.id.modeSubmitBtn, R.id.guidemask
    })
    public void onButtonClick(View v)
    {
        // Single handler for the player controls and the mode panel. Panel rows and their labels
        // delegate to onModeChange, so a tap anywhere on a row selects that mode.
        switch (v.getId())
        {
            case R.id.modeButton:

                // Reloads the panel from preferences before showing it, so choices left
                // unsubmitted last time are discarded.
                initPlayerModeNumberPanel();
                modePanel.setVisibility(View.VISIBLE);
                playerModeMaskFl.setVisibility(View.VISIBLE);
                AnalyticsTracker.getInstance().start(getActivity(),
                        "player_mode", "triggerpath", "player");
                AnalyticsTracker.getInstance().send();

                break;
            case R.id.modeTv:

                initPlayerModeNumberPanel();
                modePanel.setVisibility(View.VISIBLE);
                playerModeMaskFl.setVisibility(View.VISIBLE);
                AnalyticsTracker.getInstance().start(getActivity(),
                        "player_mode", "triggerpath", "player");
                AnalyticsTracker.getInstance().send();

                break;
            case R.id.catalogBtn:

                AnalyticsTracker.getInstance().start(getActivity(),
                        "player_catalog", "triggerpath", "player");
                AnalyticsTracker.getInstance().send();

                Navigator.openCurrentBookCatalog(getActivity());

                break;

            case R.id.catalogTv:
                AnalyticsTracker.getInstance().start(getActivity(),
                        "player_catalog", "triggerpath", "player");
                AnalyticsTracker.getInstance().send();
                
                Navigator.openCurrentBookCatalog(getActivity());

                break;

            case R.id.playBtn:
                if (binder != null)
                {
                    // When pauseIfNotReady returns true, only a player_play event is sent and the
                    // binder is not toggled.
                    if (binder.pauseIfNotReady())
                    {

                        AnalyticsTracker.getInstance().start(getActivity(),
                                "player_play");
                        AnalyticsTracker.getInstance().addParam("triggerpath",
                                "player");
                        AnalyticsTracker.getInstance().send();

                        return;
                    }
                    // While playing, the toggle pauses, and a player_pause event reports the unit
                    // id, the duration and the position last stored by onPlaying.
                    if (binder.isPlaying2())
                    {

                        binder.togglePlayPause();

                        // The pause event needs a current unit for its content id; without one,
                        // the pause still happens but nothing is reported.
                        if (PlayerListBean.getInstance().getCurrentUnit() != null)
                        {
                            AnalyticsTracker.getInstance().start(getActivity(),
                                    "player_pause");
                            AnalyticsTracker.getInstance().addParam(
                                    "contentid",
                                    PlayerListBean.getInstance()
                                            .getCurrentUnit().getId());
                            AnalyticsTracker.getInstance().addParam("long",
                                    String.valueOf(mDuration));
                            AnalyticsTracker.getInstance().addParam("time",
                                    String.valueOf(mCurrentPostion));
                            AnalyticsTracker.getInstance().addParam(
                                    "contentid",
                                    PlayerListBean.getInstance()
                                            .getCurrentUnit().getId());
                            AnalyticsTracker.getInstance().send();
                        }

                        break;
                    }

                    AnalyticsTracker.getInstance().start(getActivity(),
                            "player_play");
                    AnalyticsTracker.getInstance().addParam("triggerpath",
                            "player");
                    AnalyticsTracker.getInstance().send();

                    binder.togglePlayPause();

                    break;
                }
                break;
            case R.id.rewindBtn:
                if (binder != null)
                {
                    binder.rewind();
                }
                break;
            case R.id.forwordBtn:
                if (binder != null)
                {
                    binder.fastForward();
                }
                break;
            case R.id.preButton:
                // The same reset-then-switch rule as the notification's pre and next controls.
                if (currentPlayStatus == 0 && binder != null)
                {
                    binder.resetPlayer();
                }
                playUnit(playerListBean.pre(), true);
                break;
            case R.id.nextButton:
                if (currentPlayStatus == 0 && binder != null)
                {
                    binder.resetPlayer();
                }
                playUnit(playerListBean.next(), true);
                break;
            // Tapping the mask closes the panel without saving, so mSelectedMode keeps the unsaved
            // choice until the panel is reinitialized.
            case R.id.modemask:
                // 隐藏面板
                playerModeMaskFl.setVisibility(View.GONE);
                modePanel.setVisibility(View.GONE);

                AnalyticsTracker.getInstance().start(getActivity(),
                        "player_mode", "triggerpath", "guide");

                AnalyticsTracker.getInstance().send();

                break;
            case R.id.modeorder:
                // Rows and labels reuse onModeChange with the matching box, so they behave exactly
                // like tapping the box.
                onModeChange(playerOrderCb);
                break;
            case R.id.playerOrderTv:
                onModeChange(playerOrderCb);

                break;
            case R.id.modecycle:
                onModeChange(playerCycleCb);

                break;
            case R.id.playerCycleTv:
                onModeChange(playerCycleCb);
                break;
            case R.id.modenumber:
                onModeChange(playerNumberCb);
                break;
            case R.id.playerNumberModeTv:
                onModeChange(playerNumberCb);
                break;

            // Selects number mode first, then adds 1 and clamps to 9. Example: 8 becomes 9 and
            // disables the up arrow; 2 first re-enables the down arrow and becomes 3.
            case R.id.playerNumberUpBtn: // 播放次数上加

                onModeChange(playerNumberCb);

                // 当前播放次数，默认2
                int playerNumber = 2;
                // Unparseable label text falls back to 2, so one press then shows 3.
                try
                {
                    playerNumber = Integer.valueOf(playerNumberTv.getText()
                            .toString());
                }
                catch (Exception e)
                {
                    Log.e("number format error", "playernumber", e);
                }
                // 当前播放次数2，将可以减小播放次数
                if (playerNumber <= 2)
                {
                    playerNumberDownBtn.setEnabled(true);
                    playerNumberDownBtn
                            .setImageResource(R.drawable.selector_player_num_down);

                }
                // 如果增加之后大于最大值，强制置为最大
                playerNumber = ++playerNumber >= 9 ? 9 : playerNumber;

                // 如果到达9将不允许继续增加
                if (playerNumber >= 9)
                {
                    playerNumberUpBtn.setEnabled(false);
                    playerNumberUpBtn
                            .setImageResource(R.drawable.player_num_up_pressed);

                }

                playerNumberTv.setText(String.valueOf(playerNumber));
                break;
            // Mirror of the up arrow: selects number mode, subtracts 1 and clamps to 2. Example: 9
            // re-enables the up arrow and becomes 8; 3 becomes 2 and disables the down arrow.
            case R.id.playerNumberDownBtn: // 播放次数下减

                onModeChange(playerNumberCb);

                playerNumber = 2;
                try
                {
                    playerNumber = Integer.valueOf(playerNumberTv.getText()
                            .toString());
                }
                catch (Exception e)
                {

                    Log.e("number format error", "playernumber", e);
                }

                if (playerNumber >= 9)
                {
                    playerNumberUpBtn.setEnabled(true);
                    playerNumberUpBtn
                            .setImageResource(R.drawable.selector_player_num_up);
                }

                // The decrement happens inside the condition, so the clamp compares the value that
                // is already reduced.
                playerNumber = --playerNumber <= 2 ? 2 : playerNumber;

                if (playerNumber <= 2)
                {
                    playerNumberDownBtn.setEnabled(false);
                    playerNumberDownBtn
                            .setImageResource(R.drawable.player_num_down_pressed);
                }

                playerNumberTv.setText(String.valueOf(playerNumber));
                break;

            // Persists the chosen mode. For number mode it also parses and saves the count,
            // restarts the play counter at 1 and hands the count to PlayerListBean.
            case R.id.modeSubmitBtn:
                // 提交首选项
                // 保存首选项
                PrefsHelper.putString2(
                        PlayerKeys.playModeKey(), mSelectedMode);

                int playerCounter = 5;
                if (TextUtils.equals(mSelectedMode,
                        "playmode_number"))
                {
                    try
                    {
                        // An unparseable label keeps the default of 5 for the saved count.
                        playerCounter = Integer.valueOf(playerNumberTv
                                .getText().toString());
                    }
                    catch (NumberFormatException e)
                    {
                        e.printStackTrace();
                    }
                    // The counter and the user count are set before setPlayMode, so the new mode
                    // starts from the count just chosen.
                    this.mPlayModeCount = playerCounter;
                    playerListBean.setPlayCount(1);
                    PlayerListBean.getInstance().setUserCount(playerCounter);
                    PrefsHelper.putInt2(
                            PlayerKeys.playModeCountKey(),
                            playerCounter);
                }

                // PlayerListBean receives the mode only on submit; panel taps alone do not change
                // playback.
                playerListBean.setPlayMode(mSelectedMode);
                // 刷新播放模式按钮
                refreshModeButton(mSelectedMode);

                modePanel.setVisibility(View.GONE);
                playerModeMaskFl.setVisibility(View.GONE);

                AnalyticsTracker.getInstance().start(getActivity(),
                        "player_mode_detail");

                // Order mode and number mode add a mode parameter, and number mode also sends the
                // count; cycle mode sends the event with no mode parameter.
                if (TextUtils.equals(mSelectedMode,
                        "playmode_order"))
                {
                    AnalyticsTracker.getInstance().addParam("mode", "order");
                }
                else if (TextUtils.equals(mSelectedMode,
                        "playmode_number"))
                {
                    AnalyticsTracker.getInstance().addParam("mode", "cycle");
                    AnalyticsTracker.getInstance().addParam("num",
                            String.valueOf(playerCounter));

                }

                AnalyticsTracker.getInstance().send();

                break;

            // Writing firstopen hides the guide on later starts and also stops onServiceConnected
            // from resetting the player at launch.
            case R.id.guidemask: // 隐藏新手指引的阴影

                guideMask.setVisibility(View.GONE);
                PreferenceStore.putString3("firstopen", "no");

                break;

            default:
                break;
        }
    }

    /**
     * Asks the host, which must be MainActivity, to refresh its reader entry for the current unit.
     */
    public void isShowSwitchContainer()
    {
        ((MainActivity)getActivity()).updateReaderEntry(PlayerListBean.getInstance().getCurrentUnit());
    }

    /**
     * Clears the progress bar and time labels. If the unit has a non-empty ftp path and a book is
     * loaded, it makes the unit current, refreshes titles, cover and notification, reports the
     * play and uploads a listen record; playback starts only when activePlay is true and the
     * binder is bound. Otherwise the paused state is shown.
     */
    void playUnit(ClassCatalogItemBean2 unit, boolean activePlay)
    {

        mVideoProgress.setProgress(0);
        mVideoProgress.setSecondaryProgress(0);

        // 设置时间长度

        currentPositionTv.setText("00:00");
        // A null unit shows 00:00 for both labels; otherwise the duration label shows the unit's
        // stored file time until onPrepared replaces it.
        if (unit == null)
        {
            durationTv.setText("00:00");
        }
        else
        {
            durationTv.setText(TimeFormatter.normalizeTime(unit.getFileTime()));
        }

        // 当活动的单位是正确的
        if (unit != null && !TextUtils.isEmpty(unit.getFtpPath())
                && playerListBean.getBookInfo() != null)
        {

            // 通知MainActivity刷新当前单元
            ((MainActivity)getActivity()).updateReaderEntry(unit);

            // Updated only for playable units, so the switch checks compare against the last unit
            // actually accepted here.
            currentItem = unit;
            PlayerListBean.getInstance().setCurrentUnit(unit);

            unitNameTv.setText(unit.getTitle());

            // The cover load sets isLodingCover, which decides whether the network-available
            // handler retries the cover.
            ImageLoader
                    .getBitmapUtils()
                    .display(
                            coverIv,
                            BookCacheKeys.buildUrl(playerListBean.getBookInfo()
                                    .getImageUrl()),
                            new BitmapLoadCallBack<ImageView>()
                            {

                                @Override
                                public void onLoadCompleted(ImageView view,
                                        String uri, Bitmap bitmap,
                                        BitmapDisplayConfig config,
                                        BitmapLoadFrom from)
                                {
                                    isLodingCover = true;
                                    view.setImageBitmap(
                                            bitmap);

                                }

                                @Override
                                public void onLoadFailed(ImageView view,
                                        String uri, Drawable drawable)
                                {
                                    isLodingCover = false;
                                }
                            });

            bookNameTv.setText(playerListBean.getBookInfo().getBookName());

            // Reads the title back from PlayerListBean, which setCurrentUnit has just pointed at
            // this unit.
            NotifyHelper.getInstance().updateText(
                    playerListBean.getBookInfo().getBookName(),
                    PlayerListBean.getInstance().getCurrentUnit().getTitle());

            // The play report and listen upload are sent even when activePlay is false, for
            // example from preparePlayer.
            AnalyticsTracker.getInstance().start(getActivity(), "player_play");
            AnalyticsTracker.getInstance().addParam("triggerpath", sTriggerPath);

            AnalyticsTracker.getInstance().addParam("userID",
                    String.valueOf(BookCacheKeys.currentUserId()));

            AnalyticsTracker.getInstance().send();

            // 发送收听上报请求
            HttpUploader.uploadListenRecord(
                    PlayerListBean.getInstance().getBookInfo().getBookID(),
                    unit.getId());

            // The PlaybackListener below handles preparation, download state and the pre-start
            // hook for this single play request.
            if (activePlay && binder != null)
            {

                // The activity is passed along with the unit and book, so the binder has a context
                // for its own work.
                binder.play(unit, PlayerListBean.getInstance().getBookInfo(),
                        new PlaybackListener()
                        {
                            @Override
                            public void onPrepared(final MediaPlayer player)
                            {
                                Log.e("playerdevPrepare", "now it is prepared!!!!!");

                                long userId = UserManager.getInstance()
                                        .getUserId();
                                // Per-user flag with a default of "true": automatic start on the
                                // first prepare after launch happens once for each user id.
                                String value = PreferenceStore
                                        .getString3(userId + "_firstPlay",
                                                "true");

                                // 设置当前进度
                                String stringBuilder = TimeFormatter
                                        .formatSeconds(player
                                                .getCurrentPosition());
                                currentPositionTv.setText(TimeFormatter
                                        .normalizeTime(stringBuilder));
                                // 设置时间长度
                                stringBuilder = TimeFormatter
                                        .formatSeconds(player.getDuration());
                                durationTv.setText(TimeFormatter
                                        .normalizeTime(stringBuilder));

                                // First prepare after launch: restore the saved position through
                                // preparePlayer and stay paused unless this user has never played
                                // before. Later prepares start immediately.
                                if (firstOpen)
                                {
                                    preparePlayer(player);

                                    if ("true".equals(value))
                                    {
                                        PreferenceStore
                                                .putString3(
                                                        userId
                                                                + "_firstPlay",
                                                        "false");
                                        player.start();
                                        // Here playback starts through player.start rather than
                                        // the binder toggle, and onMediaPlay then updates the
                                        // button, the notification and the play records.
                                        onMediaPlay();
                                    }

                                }
                                else
                                {
                                    // Later prepares start at once; the player's own position and
                                    // duration set the labels above.
                                    player.start();

                                }
                            }

                            @Override
                            public void onDownloadStart(boolean startDownload,
                                    DownloadInfo info)
                            {
                                // No download needed means the file is already available, so the
                                // secondary bar is filled completely.
                                if (!startDownload && mVideoProgress != null)
                                {
                                    mVideoProgress.setSecondaryProgress(mVideoProgress
                                            .getMax());
                                }
                                if (startDownload)
                                {
                                    // A download is needed: without a network, a toast is shown,
                                    // canPlay is cleared and the paused state is displayed.
                                    if (!NetworkUtils
                                            .isNetworkAvailable(getActivity()))
                                    {

                                        ToastHelper.show(getActivity(),
                                                R.string.networkchecker_dialog_content_netnoconnect);
                                        canPlay = false;

                                        // 没网，手动调用暂停按钮
                                        onMediaPause();
                                    }
                                    else
                                    {
                                        canPlay = true;
                                    }
                                }
                                else
                                {
                                    canPlay = true;
                                }
                            }

                            @Override
                            public void beforeStart(boolean interestedDownload,
                                    int percent, int currentDownload)
                            {

                                // Values 1 and 2 of currentDownload fill the secondary bar
                                // completely.
                                if (currentDownload == 2
                                        || currentDownload == 1)
                                {
                                    if (mVideoProgress != null)
                                    {
                                        mVideoProgress
                                                .setSecondaryProgress(mVideoProgress
                                                        .getMax());
                                    }
                                }

                                // When interestedDownload is true, the paused state is shown
                                // before start.
                                if (interestedDownload)
                                {
                                    onMediaPause();
                                }
                            }
                        }, getActivity());
            }

        }
        else
        {
            // Unplayable unit (null, no ftp path, or no book loaded): only the paused state is
            // shown.
            onMediaPause();
        }
    }

    /**
     * STATUS_NORMAL swaps the cover in and the status panel out; any other status does the
     * reverse. Each status then sets button clickability and the panel image, and error and blank
     * also hide the pre, next and title views.
     */
    private void setPlayerStatus(int status)
    {
        if (status == STATUS_NORMAL)
        {
            coverIv.setVisibility(View.VISIBLE);
            statusPanelRl.setVisibility(View.INVISIBLE);
        }
        else
        {
            coverIv.setVisibility(View.INVISIBLE);
            statusPanelRl.setVisibility(View.VISIBLE);
        }

        switch (status)
        {
        // 出错
            case STATUS_NETWORKERROR:
                setPlayerButtonStatus(false);

                statusIv.setImageResource(R.drawable.player_failed);
                // Tapping the error image only checks the network: if it is available the screen
                // returns to normal, otherwise nothing happens.
                statusIv.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (NetworkUtils.isNetworkAvailable(getActivity()))
                        {
                            setPlayerStatus(STATUS_NORMAL);
                        }
                    }
                });
                statusTv.setVisibility(View.VISIBLE);
                break;

            // 加载中
            case STATUS_LOADING:
                setPlayerButtonStatus(false);

                // The loading resource is cast to AnimationDrawable and started; the unit title
                // temporarily shows the loading text.
                statusIv.setImageResource(R.drawable.animation_player_loading);
                ((AnimationDrawable)statusIv.getDrawable()).start();
                unitNameTv.setText(R.string.player_loading);
                statusTv.setVisibility(View.GONE);
                statusIv.setOnClickListener(null);
                break;

            // 空白页面
            case STATUS_BLANK:
                setPlayerButtonStatus(false);

                // These INVISIBLE settings are replaced by GONE at the end of the method, because
                // blank shares the error branch there.
                preButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                statusTv.setVisibility(View.INVISIBLE);
                statusIv.setImageResource(R.drawable.player_blank);
                statusIv.setOnClickListener(null);
                statusTv.setVisibility(View.GONE);
                break;
            case STATUS_NORMAL:
                statusIv.setOnClickListener(null);

                setPlayerButtonStatus(true);
                break;

            default:
                break;
        }

        // Example: STATUS_LOADING shows the panel with disabled buttons but keeps pre, next and
        // the title visible; STATUS_BLANK hides all three.
        if (status == STATUS_NETWORKERROR || status == STATUS_BLANK)
        {
            nextButton.setVisibility(View.GONE);
            preButton.setVisibility(View.GONE);
            titleInfoRL.setVisibility(View.INVISIBLE);
        }
        else
        {
            nextButton.setVisibility(View.VISIBLE);
            preButton.setVisibility(View.VISIBLE);
            titleInfoRL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also sets currentPlayStatus: enabling shows the pause icon and marks status 1, while
     * disabling shows the pressed play icon and marks status 0.
     */
    private void setPlayerButtonStatus(boolean isClickable)
    {
        if (isClickable)
        {
            playBtn.setClickable(true);
            playBtn.setImageResource(R.drawable.selector_player_pause);
            modeButton.setClickable(true);
            catalogBtn.setClickable(true);
            currentPlayStatus = 1;
        }
        else
        {
            playBtn.setClickable(false);
            playBtn.setImageResource(R.drawable.player_play_pressed);
            modeButton.setClickable(false);
            catalogBtn.setClickable(false);
            currentPlayStatus = 0;
        }
    }

    /**
     * Called when playback starts. It shows the pause icon, marks the notification as playing,
     * saves the current lesson id and records one more play.
     */
    @Override
    public void onMediaPlay()
    {
        playBtn.setImageResource(R.drawable.selector_player_pause);
        currentPlayStatus = 1;

        NotifyHelper.getInstance().setPlaying(true);

        ClassCatalogItemBean2 playUnit = PlayerListBean.getInstance()
                .getCurrentUnit();

        // 点击播放的时候，将当前播放的章节Id保存到本地
        if (playUnit != null)
        {
            // Saving the id at play time lets the network handler's lesson-list reload find this
            // unit again.
            LessonCache.getInstance().saveCurrentClassId(playUnit.getId());

            // 记录当前章节的播放次数

            try
            {
                // A failure while recording the play count is logged and does not stop playback.
                PlayTimesManager.getInstance().recordPlay(
                        PlayerListBean.getInstance().getCurrentUnit());

            }
            catch (Exception e)
            {
                Log.e("dberror", "播放次数存储失败");
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows the play icon and sets status 0, so pre and next will reset the player before
     * switching.
     */
    @Override
    public void onMediaPause()
    {
        playBtn.setImageResource(R.drawable.selector_player_play);
        currentPlayStatus = 0;
        NotifyHelper.getInstance().setPlaying(false);
    }

    /**
     * Stores the reported position and duration in the static fields that saveCurrentPositionValue
     * and the pause analytics read.
     */
    @Override
    public void onPlaying(int currentDuration, int totalDuration)
    {

        mCurrentPostion = currentDuration;
        mDuration = totalDuration;
        currentPositionTv.setText(TimeFormatter.formatSeconds(currentDuration));
        durationTv.setText(TimeFormatter.formatSeconds(totalDuration));

    }

    /**
     * Completion is handed to playUnitHandler as message 0 instead of being handled inline.
     */
    @Override
    public void onComplete(MediaPlayer player)
    {

        LogUtils.infoCaller("player complete");

        playUnitHandler.sendEmptyMessage(0);

    }

    /**
     * Both the AnalyticsTracker and MobclickAgent need matching resume and pause calls for each
     * page session.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        AnalyticsTracker.getInstance().onFragmentResume(getActivity(), this);
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause()
    {
        super.onPause();
        AnalyticsTracker.getInstance().onFragmentPause(getActivity(), this);
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Unbinds the service, writes duration and position, marks the app uninitialized and removes
     * the notification. Exceptions from the notification teardown are printed and ignored.
     */
    private void detachActivity()
    {
        if (mServiceConnection != null)
        {
            getActivity().unbindService(mServiceConnection);
        }

        // 保存用户播放的时间和播放的位置

        PreferenceStore.putLong2(
                BookCacheKeys.playerDurationKey(), mDuration);
        PreferenceStore.putLong2(
                BookCacheKeys.playerCurrentDurationKey(), mCurrentPostion);

        // Pairs with setInitialized(true) in initData.
        AppContext.setInitialized(false);

        // The catch keeps a notification failure from stopping the rest of the teardown in
        // onActivityDestory.
        try
        {
            NotifyHelper.getInstance().cancelNotification();
            NotifyHelper.getInstance().release();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Any player error, in any phase, switches to the network error panel.
     */
    @Override
    public void onError(Throwable e, AudioPlayer.PlayPhase phase)
    {
        setPlayerStatus(STATUS_NETWORKERROR);

    }

    /**
     * Shows the loading panel, then lets the player continue through the callback it passed in.
     */
    public void beforeStart(AudioPlayer.PlayCallback preparePlayListener)
    {
        setPlayerStatus(STATUS_LOADING);
        // 回调自己的方法
        preparePlayListener.onEvent();
    }

    public void onConnectTimeOut()
    {
        showNetWorkFailure();
    }

    @Override
    public void timeOut()
    {
        showNetWorkFailure();
    }

    public void onServerError(int responseCode)
    {
        // Only 4xx responses show a toast. Integer division turns 404 into 4, while 500 gives 5
        // and is ignored.
        if (responseCode / 100 == 4)
        {
            showNetWordFailureHandler.sendEmptyMessage(1);

        }

    }

    private void showNetWorkFailure()
    {
        showNetWordFailureHandler.sendEmptyMessage(0);
    }

    @Override
    public void onStop()
    {
        super.onStop();

    }

    /**
     * Description: 获取播放的播放的下一集
     */
    public ClassCatalogItemBean2 getNext()
    {
        // Delegates to PlayerListBean's choice of the unit that follows a completed one.
        return playerListBean.getPlayerCompleteNext();
    }

    /**
     * Description: 保存当前的播放信息到持久化的Prefs中
     */
    public static void saveCurrentPositionValue()
    {

        // 保存当前的播放Id到DB中
        if (PlayerListBean.getInstance().getCurrentUnit() != null)
        {
            // Persists the current lesson id when a unit exists, then the static duration and
            // position last set by onPlaying or preparePlayer.
            LessonCache.getInstance().saveCurrentClassId(
                    PlayerListBean.getInstance().getCurrentUnit()
                            .getId());
        }

        // Written under PlayerKeys, the same keys that preparePlayer reads back on the next first
        // prepare.
        PreferenceStore.putLong2(
                PlayerKeys.playerDurationKey(), mDuration);
        PreferenceStore
                .putLong2(
                        PlayerKeys
                                .playerCurrentDurationKey(), mCurrentPostion);
    }

    @Override
    public void onLogout()
    {
        // Pauses first, so the saved position matches where playback stopped.
        if (binder != null)
        {
            binder.pause2();
        }

        // 在退出的时候保存当前的播放信息

        saveCurrentPositionValue();
    }

    @Override
    public void onClickBackKey()
    {
        // Only closes the mode panel, without saving; it returns nothing, so the host handles
        // everything else.
        if (modePanel.getVisibility() == View.VISIBLE)
        {
            modePanel.setVisibility(View.GONE);
            playerModeMaskFl.setVisibility(View.GONE);
        }

    }

    public void onNewIntent(Intent intent)
    {

        // Reads the unit, from and fragment extras. The background is refreshed for any intent
        // that carries extras, even when no unit is played.
        if (intent != null)
        {
            Bundle bundle = intent.getExtras();
            if (bundle != null)
            {
                // 切换背景RelativeLayout
                setPlayerBg();

                // The unit extra is cast directly; a missing extra gives null, which skips both
                // play branches.
                ClassCatalogItemBean2 unit = (ClassCatalogItemBean2)bundle
                        .get("unit");

                String from = bundle.getString("from");

                String fragmentName = bundle.getString("fragment");

                // The player-targeted check and the download check below are independent, so an
                // intent that matches both reaches playUnit from each branch.
                if (TextUtils.equals(fragmentName, "player") && unit != null)
                {
                    playUnit(unit, true);
                }

                // 属于下载然后播放
                if (TextUtils.equals(from, "download") && unit != null)
                {
                    // After a download-origin play, the downloaded book is checked for chapter
                    // updates against this unit.
                    playUnit(unit, true);
                    // 检查下载书籍的章节更新
                    PlayerListBean.getInstance().getDownloadBookUpdate(
                            PlayerListBean.getInstance().getBookInfo()
                                    .getBookID(), unit);

                }
            }
        }
    }

    @Override
    public void onSwitchPlayer()
    {
        initNotify();

        // A null currentItem takes the else branch, which only refreshes the notification text; a
        // different current unit restarts playback.
        if (currentItem != null
                && !TextUtils.equals(currentItem.getId(), PlayerListBean
                        .getInstance().getCurrentUnit().getId()))
        {

            playUnit(PlayerListBean.getInstance().getCurrentUnit(), true);

            currentItem = PlayerListBean.getInstance().getCurrentUnit();
        }
        else
        {
            // Same unit: only the notification text is refreshed, without reloading audio.
            NotifyHelper.getInstance().updateText(
                    PlayerListBean.getInstance().getBookInfo().getBookName(),
                    PlayerListBean.getInstance().getCurrentUnit().getTitle());
        }
    }

    @Override
    public void onSwitchReader()
    {

        // Pauses and resets before the reader takes over, then removes the notification.
        if (binder != null)
        {
            binder.pause2();
            binder.resetPlayer();
        }
        NotifyHelper.getInstance().cancelNotification();

    }

    @Override
    public void onNewIntentSwitchPlayer()
    {

        // Unlike onSwitchPlayer, a null currentItem here also starts the current unit, after the
        // background is refreshed.
        if (currentItem == null
                || !TextUtils.equals(currentItem.getId(), PlayerListBean
                        .getInstance().getCurrentUnit().getId()))
        {
            // 切换背景RelativeLayout
            setPlayerBg();
            playUnit(PlayerListBean.getInstance().getCurrentUnit(), true);
            currentItem = PlayerListBean.getInstance().getCurrentUnit();
        }
    }

    @Override
    public void onNewIntentSwitchReader()
    {
        NotifyHelper.getInstance().cancelNotification();
        if (binder != null)
        {

            binder.pause2();
        }
    }

    @Override
    public void onActivityDestory()
    {
        // Order: stop receiving broadcasts, unbind and save in detachActivity, release the binder,
        // then save the lesson id and position again.
        unregisterReceiver();
        detachActivity();
        if (binder != null)
        {
            binder.release2();
        }

        saveCurrentPositionValue();
    }

    @Override
    public void onHeadsetOut()
    {
        // Pauses when the headset is unplugged, so audio does not switch to the speaker.
        if (binder != null)
        {
            binder.pause2();
        }
    }

    @Override
    public void onUpdatePlayList(boolean isDownloaded)
    {
        // Without a bound binder the update is ignored, since nothing is playing yet.
        if (binder == null)
        {
            return;
        }
        binder.resetPlayer();
        // A downloaded-book update restarts at the first unit; a player update reloads the current
        // unit.
        if (isDownloaded)
        {
            // 如果下载更新，那么将总是获取第一章进行播放
            playUnit(PlayerListBean.getInstance().getUnits().get(0), true);
        }
        else
        {
            // 如果是播放器更新，那么将只需要获取当前章进行播放
            playUnit(PlayerListBean.getInstance().getCurrentUnit(), true);
        }

    }

    @Override
    public void onChange(int count)
    {

        // Count 0 reverts to order mode, saving it and updating both the list and the icon.
        if (count == 0)
        {

            // 将播放模式保存为顺序播放
            PrefsHelper.putString2(
                    PlayerKeys.playModeKey(),
                    "playmode_order");
            playerListBean.setPlayMode("playmode_order");
            refreshModeButton("playmode_order");

        }
        // Counts 1 to 9 show the matching icon and persist the count; 10 or more, and negative
        // counts, change nothing.
        if (count > 0 && count < 10)
        {
            modeButton.setImageResource(PlayModeBean.getRes(count));
            PrefsHelper.putInt2(
                    PlayerKeys.playModeCountKey(), count);
        }
    }

    @Override
    public void update(Observable observable, Object data)
    {
        // 回调触发
        if (observable instanceof StateObservable && data instanceof Integer)
        {

            int type = (Integer)data;

        }

    }

}
