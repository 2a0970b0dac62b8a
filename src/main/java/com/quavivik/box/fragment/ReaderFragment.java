/*
 * Shows the pages of a point-to-read book unit and plays the audio for each tapped region.
 * initPagesReader loads a unit's page set through BookPagesLoader, and initReaderView then shows
 * one page image and sets mData to that page's tracks and mp3FilePath to the set's audio file. A
 * tap that hits a track highlights it and plays its time window of lesson.mp3 with a MediaPlayer;
 * a TimerTask stops the clip at its end time. In auto-play, recyclePlay then moves to the next
 * track, the next page or the next unit. HostEventListener callbacks reset playback or reload the
 * unit, and the current page index is saved on activity destruction and restored on the first
 * load.
 */
package com.quavivik.box.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quavivik.box.R;
import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.quavivik.box.bean.PagesReaderBean;
import com.quavivik.box.bean.PlayerListBean;
import com.quavivik.box.bean.ReaderBean;
import com.quavivik.box.dao.NotifyHelper;
import com.quavivik.box.widget.ReaderView;
import com.quavivik.feedback.activity.ConversationActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.core.AbnormalUI;
import app.core.BookPagesLoader;
import app.core.LessonCache;
import app.core.LoadingDialog2;
import app.core.Navigator;
import app.core.HostEventListener;
import app.core.PreferenceStore;
import app.core.AnalyticsTracker;
import app.core.Logger2;
import app.core.ToastHelper;

public class ReaderFragment extends Fragment implements ReaderView.OnReadClickListener , ReaderView.FlingListener , HostEventListener {

	/**
	 * Swaps between the loading or error view and the reader view; its retry click reloads the
	 * current unit.
	 */
	private AbnormalUI mAbnormalUI;
	
	@ViewInject(R.id.readview)
	ReaderView mReaderView;

	@ViewInject(R.id.transView)
	private TextView transView;

	/**
	 * Tracks of the page on screen; null until a page set has loaded and after a load error, which
	 * makes taps, auto-play and the mode button do nothing.
	 */
	private List<ReaderBean> mData;
	
	/**
	 * Filled once, together with mMaxY, from the reader view's measured size in onResume.
	 */
	private int mMaxX = 0;

	private int mMaxY = 0;

	/**
	 * A new player is created for each clip and released by stopPlayer, so it is non-null only
	 * while a clip is prepared or playing.
	 */
	private MediaPlayer mPlayer;

	private AudioManager audioManager;
	private PagesReaderBean mPagesReaderBean;

	private ClassCatalogItemBean2 currentItem;

	@ViewInject(R.id.translateBtn)
	private ImageButton translateBtn;
	
	@ViewInject(R.id.modeBtn)
	private ImageButton modeBtn;
	
	@ViewInject(R.id.helpBtn)
	private ImageButton helpBtn;

	@ViewInject(R.id.playlistBtn)
	private ImageButton playlistBtn;
	
	@ViewInject(R.id.pageNav)
	private TextView pageNav;
	
	/**
	 * When true, the end of each clip advances through recyclePlay, and fling gestures are
	 * ignored.
	 */
	private boolean autoPlay = false;
	
	private boolean isShowTrans = false;
	
	/**
	 * Index into mData of the track last played; recyclePlay continues from it.
	 */
	private int currentPlayIndex = 0;
	/**
	 * Index of the shown page within mPagesReaderBean's list, not within the whole book; it is
	 * saved under "pageindex" when the activity is destroyed.
	 */
	private int currentPlayPageIndex = 0;
	
	/**
	 * Only the first successful load restores the saved page index; later loads choose the first
	 * or last page.
	 */
	private boolean isFirstOpen =true;
	
	private LoadingDialog2 loadingDialog;
	
	@ViewInject(R.id.abnormalui)
	private View loadingView;
	
	/**
	 * Directory of the loaded page set; page images and lesson.mp3 are resolved relative to it.
	 */
	private String mFilePath;
	private String mp3FilePath;
	
	/**
	 * Permanent and transient focus loss both run onHeadsetOut, which stops the clip and turns
	 * auto-play off; regaining focus does not resume playback.
	 */
	private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = 
			new AudioManager.OnAudioFocusChangeListener() {
	    public void onAudioFocusChange(int focusChange) {
	        switch (focusChange) {
	            case AudioManager.AUDIOFOCUS_LOSS:
	            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
	            	onHeadsetOut();
	            default:
	                break;
	        }
	    }
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One timer thread serves every clip-end task; onDestroy cancels it.
		mTimer = new Timer();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_reader, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	    Activity activity = getActivity();
		audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Fills the @ViewInject fields, so none of them may be used before this call.
		ViewUtils.inject(this, activity);
		
		mAbnormalUI = new AbnormalUI(activity, loadingView, mReaderView);
		mAbnormalUI.setRetryListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initPagesReader(PlayerListBean.getInstance().getCurrentUnit(), false, false);
			}
		});

		mReaderView.setOnReadClickListener(this);
		mReaderView.setOnFlingLisenter(this);
		
		loadingDialog = LoadingDialog2.getInstance();
		
		// With no current unit, or one without a reader source, nothing is loaded and no error is
		// shown.
		ClassCatalogItemBean2 unit = PlayerListBean.getInstance().getCurrentUnit();
		if(unit == null) {
			return;
		}
		if(!TextUtils.isEmpty(PlayerListBean.getInstance().getCurrentUnit().getReaderFtp())) {
			initPagesReader(PlayerListBean.getInstance().getCurrentUnit(), false, false);
		}
	}
	
	/**
	 * desc opens the last page of the set, which is used when flinging back into the previous
	 * unit; isPlay starts the first track at once, which auto-play uses. Loading is asynchronous,
	 * so mData stays null until onPagesLoaed runs.
	 */
	private void initPagesReader(ClassCatalogItemBean2 unitBean, final boolean desc, final boolean isPlay) {
		if(unitBean == null || TextUtils.isEmpty(unitBean.getReaderFtp())) {
			mAbnormalUI.showError(getString(R.string.box_err_misreaders));
			return;
		}
		this.currentItem = unitBean;
		// Stops the current clip before the tracks it belongs to are cleared.
		stopPlayer();
		if(mReaderView == null) {
			return;
		}
		mReaderView.clearBuilder();
		mData = null;

		new BookPagesLoader(getActivity(), unitBean).load(new BookPagesLoader.LoadListener() {
			
			@Override
			public void onPagesLoaed(PagesReaderBean data, String filePath) {
				mAbnormalUI.hide();
				// An empty page list only hides the loading view; mData stays null, so taps are
				// ignored.
				if (data != null && data.getPageList().size() > 0) {
					mPagesReaderBean = data;
					mFilePath = filePath;
					if(isFirstOpen) {
						// Restores the index saved by onActivityDestory.
						int index = PreferenceStore.getInt3("pageindex", 0);
						currentPlayPageIndex = index;
						initReaderView(currentPlayPageIndex);
						isFirstOpen = false;
					} else {
						if(desc) {
							// For example, a set of 5 pages opens at index 4.
							currentPlayPageIndex = data.getPageList().size() -1;
							initReaderView(currentPlayPageIndex);
							if(isPlay )
								drawReaderView(mData.get(0));
						} else {
							currentPlayPageIndex = 0;
							initReaderView(currentPlayPageIndex);
							if(isPlay && !mData.isEmpty())
								drawReaderView(mData.get(0));
						}
					}
				}
			}
			
			@Override
			public void onPagesLoadStart() {
				mAbnormalUI.showLoading();
			}
			
			@Override
			public void onPageLoadError() {
				mAbnormalUI.showError("点读列表失败,点我重试");
				mReaderView.setDisable(true);
				mData = null;
				mPagesReaderBean = null;
			}
		});
	}
	
	/**
	 * Any exception, such as an index out of range, is printed and swallowed, and fields assigned
	 * before the failing step keep their new values.
	 */
	private void initReaderView(int currentPlayPageIndex2) {
		try {
			mReaderView.setDisable(false);
			mReaderView.clearBuilder();
			stopPlayer();
			// The shown number adds the unit's page offset to the local index plus one; with
			// offset 10 and local index 2 it shows "13 / total".
			pageNav.setText((PlayerListBean.getInstance().getCurrentReaderPage() + currentPlayPageIndex + 1) + " / " +PlayerListBean.getInstance().getReaderPageTotalCount() );
			// A trans value of 0 marks a page without translations, so translation display is
			// forced off and the button is disabled.
			if(mPagesReaderBean.getPageList().get(currentPlayPageIndex2).getTrans() == 0) {
				isShowTrans = false;
				translateBtn.setImageResource(R.drawable.selector_reader_toolbar_translate);
				translateBtn.setEnabled(false);
			} else {
				translateBtn.setEnabled(true);
			}
			mData = mPagesReaderBean.getPageList().get(currentPlayPageIndex2).getReaderBeanList();
			
				Log.e("picpath",mFilePath+File.separator+mPagesReaderBean.getPageList().get(currentPlayPageIndex2).getImageName());
				mReaderView.setImageBitmap(BitmapFactory.decodeFile(mFilePath+File.separator+mPagesReaderBean.getPageList().get(currentPlayPageIndex2).getImageName()));
				// Every track on every page of the set plays a time window of this one audio file.
				mp3FilePath = mFilePath + File.separator + "lesson.mp3";

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	Timer mTimer;
	TimerTask mTimerTask ;
	Handler mHandler = new Handler();

	
	@Override
	public void onResume() {
		super.onResume();
		// The measured size exists only after layout; the listener removes itself once both sizes
		// are nonzero and otherwise stays attached for the next pass.
		ViewTreeObserver vto2 = mReaderView.getViewTreeObserver();  //获取readview布局宽高
	    vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

			@Override
			public void onGlobalLayout() {
				if (mMaxX == 0 || mMaxY == 0) {
					mMaxX = mReaderView.getMeasuredWidth();
					mMaxY = mReaderView.getMeasuredHeight();
				}
				if (mMaxX != 0 && mMaxY != 0) {
					mReaderView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			}});
	}

	private void showTransView(String trans) {
		transView.setText(trans);
		transView.setVisibility(View.VISIBLE);
	}
	
	private void hideTransView() {
		transView.setVisibility(View.GONE);
	}
	
	@Override
	public void onReadClick(float x, float y) 
	{
		if(mData == null) {
			return;
		}
		boolean isClick = false;
		// The hit test uses strict inequalities, so a tap exactly on an edge misses; when tracks
		// overlap, the first one in list order wins because of the break.
		for (ReaderBean r : mData) {
			if (r.trackTop < y && r.trackBottom > y && r.trackLeft < x
					&& r.trackRight > x) {
				isClick = true;
				Log.e("isClick", "true");
				mReaderView.hideTracks();
				// Lets auto-play, if switched on, continue from the track that was tapped.
				currentPlayIndex = mData.indexOf(r);
				hideTransView();
				// Translation text appears only when the toggle is on and the track has some.
				if(isShowTrans && !TextUtils.isEmpty(r.trackTrans)) {
					showTransView(r.trackTrans);
				}
				ReaderView.RelativeRect rect = new ReaderView.RelativeRect();
				rect.top = r.trackTop;
				rect.bottom = r.trackBottom;
				rect.left = r.trackLeft;
				rect.right = r.trackRight;

				mReaderView.setBuilder(rect);
				Log.e("onReadClick", "onReadClick top:" + rect.top);
				Log.e("onReadClick", "onReadClick bottom:" + rect.bottom);
				Log.e("onReadClick", "onReadClick left:" + rect.left);
				Log.e("onReadClick", "onReadClick right:" + rect.right);
				Log.e("onReadClick", "onReadClick x:" + x + "|y:" + y);
				Log.e("onReadClick", "onReadClick track_austart:"
						+ r.trackAustart);
				Log.e("onReadClick", "onReadClick track_auend:" + r.trackAuend);

				stopPlayer();
				startPlayer(r.trackAustart, r.trackAuend);
				
				AnalyticsTracker.getInstance().start(getActivity(), "pointtoread_click");
				AnalyticsTracker.getInstance().addParam("contentID", PlayerListBean.getInstance().getCurrentUnit().getId());
				
				AnalyticsTracker.getInstance().addParam("starttime", String.valueOf(r.trackAustart));
				AnalyticsTracker.getInstance().addParam("endtime", String.valueOf(r.trackAuend));
				AnalyticsTracker.getInstance().send();
				break;
			}

		}
		// A tap outside every track stops playback and outlines all tracks as hints.
		if (!isClick) {
			hideTransView();
			stopPlayer();
			mReaderView.clearBuilder();
			mReaderView.showTracks(mData);
			Log.e("isClick", "false");
		}
	}

	/**
	 * start2 and end2 are in seconds. If audio focus is denied, no player is created. Otherwise
	 * preparation runs asynchronously, seeks to the start and schedules a stop after the window;
	 * for start 2.5 and end 4.0 it seeks to 2500 ms and stops 1500 ms later.
	 */
	private void startPlayer(final double start2, final double end2) {
		try {
			if (audioManager != null) {
				int ret = audioManager.requestAudioFocus(
						audioFocusChangeListener,
						AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN);
				if (ret != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
					return;
				}
			}
			mPlayer = new MediaPlayer();

			mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// Returning false makes MediaPlayer also call a completion listener, but none
					// is set here.
					mReaderView.clearBuilder();
					return false;
				}
			});
			mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(final MediaPlayer mp) {
					Log.e("startPlayer", "native mp:" + mp);
					Log.e("startPlayer", "native len:" + mp.getDuration());
					mp.seekTo((int) (start2 * 1000));
					mp.start();
					// Cancels the pending end task of an earlier clip so that only the latest
					// clip's end fires.
					if(mTimerTask != null) {
						mTimerTask.cancel();
					} 
					// stop the clip once its end time has been reached
					mTimer.schedule(
							mTimerTask = new TimerTask() {

								@Override
								public void run() {
									// TimerTask.run executes on the timer thread, so the view and
									// player work is posted through mHandler.
									mHandler.post(new Runnable() {

										@Override
										public void run() {
											hideTransView();
											mReaderView.clearBuilder();
											stopPlayer();
											mTimerTask = null;
											// Continues auto-play after the clip ends; with
											// auto-play off it does nothing.
											recyclePlay();
										}
									});
								}
							},
							(int) (end2 * 1000 - start2 * 1000));

				}
			});
			
			mPlayer.setDataSource(mp3FilePath);
			// Returns immediately; playback starts in onPrepared. An IOException from
			// setDataSource is caught before this point, so no clip starts.
			mPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Highlights a track and plays it without a hit test; auto-play and the isPlay load use it.
	 */
	private void drawReaderView(ReaderBean r) {
		ReaderView.RelativeRect rect = new ReaderView.RelativeRect();
		rect.top = r.trackTop;
		rect.bottom = r.trackBottom;
		rect.left = r.trackLeft;
		rect.right = r.trackRight;

		mReaderView.setBuilder(rect);
		if(isShowTrans && !TextUtils.isEmpty(r.trackTrans)) {
			showTransView(r.trackTrans);
		}
		Log.e("onReadClick", "onReadClick top:" + rect.top);
		Log.e("onReadClick", "onReadClick bottom:" + rect.bottom);
		Log.e("onReadClick", "onReadClick left:" + rect.left);
		Log.e("onReadClick", "onReadClick right:" + rect.right);
		Log.e("onReadClick", "onReadClick track_austart:" + r.trackAustart);
		Log.e("onReadClick", "onReadClick track_auend:" + r.trackAuend);

		stopPlayer();
		startPlayer(r.trackAustart, r.trackAuend);
	}
	
	/**
	 * Advances auto-play one step. With 3 tracks and currentPlayIndex at 2 the index becomes 3,
	 * past the last track, so the next page opens and its first track plays. Past the last page,
	 * the current unit is reloaded with isPlay when PlayerListBean.getReaderNext() is non-null;
	 * otherwise auto-play stops.
	 */
	private void recyclePlay() {
		if(mData == null) {
			return;
		}
		if (autoPlay) {
			mReaderView.clearBuilder();
			currentPlayIndex ++;
			if (currentPlayIndex <= (mData.size() - 1)) {
					drawReaderView(mData.get(currentPlayIndex));
				} else {
					currentPlayPageIndex ++;
					
					if (currentPlayPageIndex >= mPagesReaderBean
							.getPageList().size()) {
						// Keeps the index on the last valid page before deciding whether to load
						// again.
						currentPlayPageIndex = mPagesReaderBean
								.getPageList().size() - 1;
						
						if(PlayerListBean.getInstance().getReaderNext() != null) {
							currentPlayPageIndex = 0;
							currentPlayIndex = 0;
							initPagesReader(PlayerListBean.getInstance().getCurrentUnit(), false, true);
						} else {
							autoPlay = false;
							modeBtn.setImageResource(R.drawable.selector_reader_toolbar_mode);
							ToastHelper.show(getActivity(), "已无下页");
						}
					} else {
						currentPlayIndex = 0;
						initReaderView(currentPlayPageIndex);
						// A page without tracks is shown but nothing plays, which halts auto-play
						// on that page.
						if (!mData.isEmpty())
							drawReaderView(mData.get(currentPlayIndex));
					}
				}
			}
	}

	/**
	 * Calling it with no player does nothing. Audio focus is given up only together with releasing
	 * a player, so each granted request is paired with one release.
	 */
	private void stopPlayer() {
		if (mPlayer != null) {
			mPlayer.pause();
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
			if (audioManager != null) {
				audioManager.abandonAudioFocus(audioFocusChangeListener);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopPlayer();
		// Cancels the timer and drops posted runnables so that no clip-end callback touches views
		// after destruction.
		mTimer.cancel();
		mHandler.removeCallbacksAndMessages(null);
	}

	@OnClick({
		R.id.modeBtn,
		R.id.translateBtn,
		R.id.helpBtn,
		R.id.playlistBtn
	})
	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.modeBtn:
			if(mData == null) {
				return;
			}
			// Switching auto-play on restarts from the first track of the current page.
			autoPlay = !autoPlay;
			if (autoPlay) {
				modeBtn.setImageResource(R.drawable.selector_reader_toolbar_mode_cycle);
				currentPlayIndex = 0;
				if (!mData.isEmpty())
					drawReaderView(mData.get(currentPlayIndex));
				
				AnalyticsTracker.getInstance().start(getActivity(), "pointtoread_play");
				AnalyticsTracker.getInstance().addParam("contentID", PlayerListBean.getInstance().getCurrentUnit().getId());
				AnalyticsTracker.getInstance().send();
			} else {
				modeBtn.setImageResource(R.drawable.selector_reader_toolbar_mode);
			}
			break;
		case R.id.translateBtn:
			// Only affects the next track shown; text already on screen stays until hidden.
			isShowTrans = !isShowTrans;
			if(isShowTrans) {
				AnalyticsTracker.getInstance().start(getActivity(), "pointtoread_trs");
				AnalyticsTracker.getInstance().addParam("contentID", PlayerListBean.getInstance().getCurrentUnit().getId());
				AnalyticsTracker.getInstance().send();
				translateBtn.setImageResource(R.drawable.selector_reader_toolbar_translate_pressed);
			} else {
				translateBtn.setImageResource(R.drawable.selector_reader_toolbar_translate);
			}	
			break;
		case R.id.helpBtn:
			ConversationActivity.start2(getActivity());
			break;
		case R.id.playlistBtn:
			AnalyticsTracker.getInstance().start(getActivity(), "player_catalog", "triggerpath", "pointtoread");
			AnalyticsTracker.getInstance().send();
			Navigator.openCurrentBookCatalog(getActivity());
			break;
		default:
			break;
		}
	}

	
	@Override
	public void flingToLeft() {
		//下一页
		if(autoPlay) {
			return;
		}
		if(mPagesReaderBean == null) {
			return;
		}
		hideTransView();
		mReaderView.hideTracks();
		Logger2.error("flingto", "left");

		// Compares against the whole book; with offset 10, local index 4 and 15 pages in total, 10
		// + 4 + 1 = 15 is not below 15, so there is no next page.
		if (PlayerListBean.getInstance().getCurrentReaderPage() + currentPlayPageIndex + 1 >= PlayerListBean
				.getInstance().getReaderPageTotalCount()) {
			ToastHelper.show(getActivity(), "已无下页");
			return;
		}
	
		currentPlayPageIndex ++;
		// Past the end of this set, the unit is reloaded from the first page when
		// PlayerListBean.getReaderNext() is non-null.
		if (currentPlayPageIndex >= mPagesReaderBean
					.getPageList().size()) {
			currentPlayPageIndex = 0;
			
			if(PlayerListBean.getInstance().getReaderNext() != null) {
				currentPlayPageIndex = 0;
				currentPlayIndex = 0;
				initPagesReader(PlayerListBean.getInstance().getCurrentUnit(), false, false);
			}  else {
				ToastHelper.show(getActivity(), "无此点读文件");
			}
		} else {
			currentPlayIndex = 0;
			initReaderView(currentPlayPageIndex);
		}
	}
	
	@Override
	public void flingToRight() {
		// 上一页
		Logger2.error("flingto", "right");
		if(autoPlay) {
			return;
		}
		if(mPagesReaderBean == null) {
			return;
		}
		hideTransView();
		mReaderView.hideTracks();
		// Guards against a negative index before stepping back.
		if(currentPlayPageIndex < 0) { //容错
			currentPlayPageIndex = 0;
			return;
		}
		currentPlayPageIndex --;
		if (currentPlayPageIndex < 0) {
			// Stepping back from the first page reloads with desc set, so the set opens on its
			// last page when a previous unit exists.
			ClassCatalogItemBean2 temp = PlayerListBean.getInstance().getReaderPre();		
			currentPlayPageIndex = 0;
			currentPlayIndex = 0;
			if(temp != null) {
				initPagesReader(PlayerListBean.getInstance().getCurrentUnit(), true, false);
			} else {
				ToastHelper.show(getActivity(), "已是第一页");
			}
		} else {
			currentPlayIndex = 0;
			initReaderView(currentPlayPageIndex);
		}
	}

	@Override
	public void onLogout() {

	}

	@Override
	public void onClickBackKey() {
		
	}

	/**
	 * Reloads only when the "fragment" extra equals "reader", the unit's isRead() is "1" and it
	 * has a reader source.
	 */
	public void onNewIntent(Intent intent) {
		if(intent != null) {
			Bundle bundle = intent.getExtras();
			if(bundle != null) {
				Object obj = bundle.get("unit");
				String fragment = bundle.getString("fragment");
				// The "unit" extra must be a ClassCatalogItemBean2 or absent; any other type
				// throws ClassCastException at this cast.
				ClassCatalogItemBean2 unit = (ClassCatalogItemBean2) obj;
				if(TextUtils.equals(fragment, "reader")) {
					if(unit != null && "1".equals(unit.isRead())) {
						if(unit.getReaderFtp() != null) {
							initPagesReader(unit, false, false);
						}
					}
				}
			}
		}
	}

	/**
	 * Fully resets playback: cancels the clip-end task, stops the clip, turns auto-play off, hides
	 * the translation and clears highlights and track hints.
	 */
	@Override
	public void onSwitchPlayer() {
		if(mTimerTask != null)
			mTimerTask.cancel();
		stopPlayer();
		
		autoPlay = false;
		
		transView.setVisibility(View.GONE);
		modeBtn.setImageResource(R.drawable.selector_reader_toolbar_mode);
		
		mReaderView.clearBuilder();
		mReaderView.hideTracks();
		
	}

	/**
	 * Loads when nothing is loaded yet, and reloads when the current unit's id differs from the
	 * unit last loaded.
	 */
	@Override
	public void onSwitchReader() {
		if(mPagesReaderBean == null) {
			initPagesReader(PlayerListBean.getInstance().getCurrentUnit(), false, false);
			currentItem = PlayerListBean.getInstance().getCurrentUnit();
		}
		
		if(currentItem != null && !TextUtils.equals(currentItem.getId(), PlayerListBean.getInstance().getCurrentUnit().getId())) {
			initPagesReader(PlayerListBean.getInstance().getCurrentUnit(), false, false);
			currentItem = PlayerListBean.getInstance().getCurrentUnit();
		}
	}

	/**
	 * Same reset as onSwitchPlayer, except that the translation view keeps its visibility.
	 */
	@Override
	public void onNewIntentSwitchPlayer() {
		if(mTimerTask != null)
			mTimerTask.cancel();
		stopPlayer();
		
		autoPlay = false;
		
		modeBtn.setImageResource(R.drawable.selector_reader_toolbar_mode);
		
		mReaderView.clearBuilder();
		mReaderView.hideTracks();
	}

	@Override
	public void onNewIntentSwitchReader() {
		NotifyHelper.getInstance().cancelNotification();
		// If no load has succeeded yet, isFirstOpen still replaces this 0 with the saved index.
		currentPlayPageIndex = 0;
		initPagesReader(PlayerListBean.getInstance().getCurrentUnit(), false, false);
		currentItem = PlayerListBean.getInstance().getCurrentUnit();
	}

	/**
	 * Saves the unit id and page index that the next first load restores.
	 */
	@Override
	public void onActivityDestory() {
		LessonCache.getInstance().saveCurrentClassId(PlayerListBean.getInstance().getCurrentUnit().getId());
		PreferenceStore.putInt3("pageindex", currentPlayPageIndex);
	}

	/**
	 * Stops the clip and auto-play, and clears the highlight.
	 */
	@Override
	public void onHeadsetOut() {
		mReaderView.clearBuilder();
		autoPlay = false;
		modeBtn.setImageResource(R.drawable.selector_reader_toolbar_mode);
		stopPlayer();
	}
	
	@Override
	public void onUpdatePlayList(boolean isPlayingFistLesson) {
		if(isPlayingFistLesson) {
			// The flag selects the first unit of the list instead of the current one.
			initPagesReader(PlayerListBean.getInstance().getUnits().get(0), false, false);
		} else {
			initPagesReader(PlayerListBean.getInstance().getCurrentUnit(), false, false);
		}
	}
}
