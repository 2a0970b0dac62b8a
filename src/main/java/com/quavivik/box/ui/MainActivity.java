/*
 * Hosts the main screen: one container shows either a player fragment or a reader fragment, and
 * host events are passed to every fragment that implements HostEventListener. onCreate first needs
 * PlayerListBean to have both a current unit and a unit list. Without them it opens grade
 * selection and finishes, so the views, listeners and broadcast receiver are set up only on the
 * other path. On each start and each new intent, the fragment is chosen from the "fragment" extra,
 * or from the "starttype" preference when the intent has no extras. Each switch writes that
 * preference back. The back key must be pressed twice within two seconds to exit, and a touch-down
 * within 300 ms of the last accepted one is dropped.
 */
package com.quavivik.box.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavivik.account.api.model.UserInfo;
import com.quavivik.account.view.RoundRectImageView;
import com.quavivik.box.R;
import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.quavivik.box.bean.PlayerListBean;
import com.quavivik.box.fragment.NavigationDrawerFragment;
import com.quavivik.box.fragment.PlayerFragment;
import com.quavivik.box.fragment.ReaderFragment;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.core.ActivityStack;
import app.core.AnalyticsTracker;
import app.core.BookDownloadManager;
import app.core.ClientInfoReporter;
import app.core.ConfirmDialog;
import app.core.ConfirmListener;
import app.core.DialogClickListener;
import app.core.ImageLoader;
import app.core.ImageLoaderHelper;
import app.core.Navigator;
import app.core.PreferenceStore;
import app.core.PushHelper;
import app.core.ShareConfig;
import app.core.StateObservable;
import app.core.HostEventListener;
import app.core.UserManager;

/**
 * Registered as an account listener and a StateObservable observer only on the full onCreate path,
 * and removed from both in onDestroy.
 */
@SuppressLint("InflateParams")
@TargetApi(11)
public class MainActivity extends ActionBarActivity implements
		UserManager.AccountListener, Observer {
	@ViewInject(R.id.switchReader)
	private TextView readerSwitch;
	@ViewInject(R.id.switchPlayer)
	private TextView playerSwitch;
	@ViewInject(R.id.switchContainer)
	private LinearLayout switchContainer;

	/**
	 * Set in initViews; every fragment loop in this class reads the attached fragments through it.
	 */
	FragmentManager fragmentManager;
	ReaderFragment readerFragment;
	/**
	 * The player fragment is created up front in initViews, while the reader fragment is created
	 * only on the first switch to the reader.
	 */
	PlayerFragment playerFragment;

	private NavigationDrawerFragment navigationDrawer;

	private BitmapUtils bitmapUtils;

	@ViewInject(R.id.view)
	private RoundRectImageView avatarView;

	/**
	 * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
	 * always show the toast.
	 */
	private long lastBackPressTime = 0;
	/**
	 * Set only by a second back press inside the two-second window; onDestroy then ends the
	 * process with System.exit.
	 */
	private boolean shouldExit = false;
	/**
	 * Time of the last touch-down that was let through; isRapidTouch measures from it.
	 */
	private long lastTouchTime = 0;
	private CallStateReceiver callStateReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If either list is missing there is nothing to play or read, so the user is sent to pick
		// a grade and this activity finishes without building any views.
		if (PlayerListBean.getInstance().getCurrentUnit() == null
				|| PlayerListBean.getInstance().getUnits() == null) {
			Navigator.openSelectGrade(this);
			this.finish();
		} else {
			setContentView(R.layout.activity_main);
			ActivityStack.getInstance().pushActivity(this);
			// Pushing first and then finishing every other activity leaves this MainActivity as
			// the only one on the ActivityStack.
			ActivityStack.getInstance().finishAllExcept(MainActivity.class);
			UserManager.getInstance().addAccountListener(this);
			ClientInfoReporter cir = new ClientInfoReporter(this,
					R.drawable.ic_launcher,
					"学习工具");
			cir.report("YOUR_APP_KEY");
			StateObservable.getInstance().addObserver(this);
			// Injection fills avatarView, switchContainer and the switch tabs, so it must come
			// before initViews, which uses them.
			ViewUtils.inject(this);
			this.initViews();
			// The drawer fragment lives in the layout set above; handleIntent, which runs in
			// onStart, relies on navigationDrawer already being set.
			this.initNavigationDrawer();

			// An unshelved book triggers a dialog. If it is downloaded, the dialog has cancel and
			// confirm. If not, it has a single confirm button and the back key is blocked.
			if (PlayerListBean.getInstance().getBookInfo().isUnShelve()) {
				if (PlayerListBean.getInstance().getBookInfo().isDownloaded()) {
					this.showDownloadDialog(true);
				} else {
					this.showDownloadDialog(false);
				}

			}

			// The receiver is created only on this path. onDestroy checks it for null because the
			// early-finish path never registers it.
			callStateReceiver = new CallStateReceiver();
			IntentFilter iFilter = new IntentFilter();
			iFilter.addAction(Intent.ACTION_HEADSET_PLUG);
			iFilter.addAction("android.intent.action.PHONE_STATE");
			iFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
			iFilter.addAction("quavivik.intent.action.PLAYLIST_UPDATE");
			registerReceiver(callStateReceiver, iFilter);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, not only the first. Coming back to this screen re-applies the
		// current intent's fragment choice, or the stored preference.
		this.handleIntent(this.getIntent());
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// QQ and QZone answer a share started from this screen (drawer or player) with this result.
		ShareConfig.getTencent(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent means later onStart calls see this intent rather than the
		// one that launched the activity.
		this.setIntent(intent);
		ActivityStack.getInstance().finishAllExcept(MainActivity.class);
		this.handleIntent(intent);
	}

	/**
	 * With extras, "from" equal to "download" closes the drawer, and "fragment" set to "reader" or
	 * "player" picks that side. Any other value leaves the shown fragment as it is. Without
	 * extras, an empty or "player" preference picks the player, and any other stored value picks
	 * the reader. For example, a first launch with no extras and nothing stored reads "" and opens
	 * the player.
	 */
	private void handleIntent(Intent intent) {
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				if (TextUtils.equals(bundle.getString("from"),
						"download")) {
					navigationDrawer.closeDrawerMenu();
				}
				String fragment = bundle.getString("fragment");
				this.updateReaderEntry(PlayerListBean.getInstance()
						.getCurrentUnit());
				if (TextUtils.equals(fragment, "reader")) {
					this.switchToReader(true);
				} else if (TextUtils.equals(fragment,
						"player")) {
					switchToPlayer(true);
				}
			} else {
				String fragment = PreferenceStore.getString3(
						"starttype", "");
				if ("".equals(fragment) || "player".equals(fragment)) {
					switchToPlayer(true);
				} else {
					this.switchToReader(true);
				}
			}
		}
	}

	/**
	 * The shared ConfirmDialog is configured in two ways. A book that is not downloaded gets one
	 * confirm button, a ConfirmListener and a blocked back key. A downloaded book gets cancel and
	 * confirm buttons and a DialogClickListener.
	 */
	private void showDownloadDialog(boolean isDownloaded) {
		ConfirmDialog dialog = ConfirmDialog.getInstance(this);
		if (!isDownloaded) {
			dialog.setButtonLabels(
					getString(R.string.txt_sure), null);
			dialog.showMessage(getString(R.string.book_unshelve_msg));
			dialog.setListener(new ConfirmListener(this));
			dialog.blockBackKey();
		} else {
			dialog.setButtonLabels(
					getString(R.string.dialog_button_cancel),
					getString(R.string.txt_sure));
			dialog.showMessage(getString(R.string.book_unshelve_msg));
			dialog.setListener(new DialogClickListener(this));
		}
	}

	/**
	 * The reader/player switch is shown only when the unit exists, isRead() returns exactly "1"
	 * and getReaderFtp() is not null. Any other case, such as isRead "0" or a null unit, removes
	 * it from the layout with GONE.
	 */
	public void updateReaderEntry(ClassCatalogItemBean2 catalog) {
		if (catalog != null) {
			if (TextUtils.equals("1", catalog.isRead())
					&& catalog.getReaderFtp() != null) {
				switchContainer.setVisibility(View.VISIBLE);
			} else {
				switchContainer.setVisibility(View.GONE);
			}
		} else {
			switchContainer.setVisibility(View.GONE);
		}
	}

	@SuppressWarnings("deprecation")
	private void initViews() {

		this.bitmapUtils = ImageLoader.getBitmapUtils(this);

		// The avatar is loaded only for a logged-in user; otherwise the layout's default image
		// stays.
		if (UserManager.getInstance().isLogin()) {
			bitmapUtils
					.display(avatarView, UserManager.getInstance().getUserInfo()
							.getAvatar());
		}
		this.updateReaderEntry(PlayerListBean.getInstance().getCurrentUnit());
		fragmentManager = this.getSupportFragmentManager();
		fragmentManager.beginTransaction();
		// Creating the player fragment here lets switchToPlayer call isAdded on it without a null
		// check.
		playerFragment = new PlayerFragment();
	}

	/**
	 * The drawer button and the avatar both open the drawer, and only when it is closed. Tab taps
	 * pass false, so fragments get the tap callbacks rather than the intent callbacks.
	 */
	@OnClick({ R.id.openDrawerMenuBtn, R.id.view, R.id.switchReader,
			R.id.switchPlayer })
	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.switchReader:
			switchToReader(false);
			break;
		case R.id.switchPlayer:
			switchToPlayer(false);
			break;
		case R.id.openDrawerMenuBtn:
			if (!navigationDrawer.isDrawerOpen()) {
				navigationDrawer.openDrawerMenu();
			}
			break;
		case R.id.view:
			if (!navigationDrawer.isDrawerOpen()) {
				navigationDrawer.openDrawerMenu();
			}
			break;
		}
	}

	/**
	 * Saves "reader" as the start type, highlights the right-hand reader tab and swaps the
	 * container content. The player fragment is removed if present. The reader fragment is
	 * attached if already added, or else replaces whatever is in the container.
	 */
	private void switchToReader(boolean isHandleIntent) {
		PreferenceStore.putString3("starttype",
				"reader");
		this.playerSwitch
				.setBackgroundResource(R.drawable.shape_transparent);
		this.readerSwitch
				.setBackgroundResource(R.drawable.shape_radius_right_on);
		this.readerSwitch.setTextColor(Color.BLACK);
		this.playerSwitch.setTextColor(Color.WHITE);
		FragmentTransaction fmt = fragmentManager.beginTransaction()
				.setCustomAnimations(R.anim.books_stay,
						R.anim.player_slide_out_left);
		if (playerFragment != null && playerFragment.isAdded()) {
			fmt.remove(playerFragment);
		}
		if (readerFragment == null) {
			readerFragment = new ReaderFragment();
		}
		if (readerFragment.isAdded()) {
			fmt.attach(readerFragment);
		} else {
			fmt.replace(R.id.contentid, readerFragment);
		}
		// commit only schedules the transaction, so the fragment list read below still reflects
		// the state before this switch.
		fmt.commit();
		List<Fragment> fragmenets = fragmentManager.getFragments();
		for (Fragment f : fragmenets) {
			// isHandleIntent chooses the callback: true gives onNewIntentSwitchReader (switch from
			// an intent), false gives onSwitchReader (user tap).
			if (f instanceof HostEventListener) {
				if (isHandleIntent) {
					((HostEventListener) f).onNewIntentSwitchReader();
				} else {
					((HostEventListener) f).onSwitchReader();
				}
			}
		}
		// The analytics event is sent only when a current unit exists, because its id is the
		// contentID parameter.
		if (PlayerListBean.getInstance().getCurrentUnit() != null) {
			AnalyticsTracker.getInstance().start(this,
					"pointtoread_switch");
			AnalyticsTracker
					.getInstance()
					.addParam(
							"contentID",
							PlayerListBean.getInstance().getCurrentUnit()
									.getId());
			AnalyticsTracker.getInstance().send();
		}

	}

	/**
	 * Mirror of switchToReader. It saves "player", highlights the left-hand tab, removes the
	 * reader fragment if added, and attaches or replaces with the player fragment using slide
	 * animations. playerFragment is used without a null check, because initViews always creates
	 * it.
	 */
	private void switchToPlayer(boolean isHandleIntent) {
		PreferenceStore.putString3("starttype",
				"player");
		this.playerSwitch
				.setBackgroundResource(R.drawable.shape_radius_left_on);
		this.readerSwitch
				.setBackgroundResource(R.drawable.shape_transparent);
		this.readerSwitch.setTextColor(Color.WHITE);
		this.playerSwitch.setTextColor(Color.BLACK);
		FragmentTransaction fmt = fragmentManager.beginTransaction()
				.setCustomAnimations(R.anim.player_slide_in_left,
						R.anim.player_slide_out_right);
		if (readerFragment != null && readerFragment.isAdded()) {
			fmt.remove(readerFragment);
		}
		if (playerFragment.isAdded()) {
			fmt.attach(playerFragment);
		} else {
			fmt.replace(R.id.contentid, playerFragment);
		}
		fmt.commit();
		List<Fragment> fragmenets = fragmentManager.getFragments();
		for (Fragment f : fragmenets) {
			if (f instanceof HostEventListener) {
				// true gives onNewIntentSwitchPlayer, false gives onSwitchPlayer, the same split
				// as in switchToReader.
				if (isHandleIntent) {
					((HostEventListener) f).onNewIntentSwitchPlayer();
				} else {
					((HostEventListener) f).onSwitchPlayer();
				}
			}
		}
		if (PlayerListBean.getInstance().getCurrentUnit() != null) {
			AnalyticsTracker.getInstance().start(this,
					"player_switch");
			AnalyticsTracker
					.getInstance()
					.addParam(
							"contentID",
							PlayerListBean.getInstance().getCurrentUnit()
									.getId());
			AnalyticsTracker.getInstance().send();
		}

	}

	/**
	 * Does nothing when no user info is stored. It loads through ImageLoaderHelper rather than the
	 * bitmapUtils instance.
	 */
	public void refreshAvatar() {
		UserInfo info = UserManager.getInstance().getUserInfo();
		if (info != null) {
			ImageLoaderHelper.getInstance().display(info.getAvatar(),
					avatarView);
		}
	}

	private void initNavigationDrawer() {
		// The drawer is a fragment declared in the layout, so it is found by id rather than
		// created, then bound to the DrawerLayout.
		navigationDrawer = (NavigationDrawerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer);

		navigationDrawer.setUp(R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));
	}

	@Override
	public void onLogin(UserInfo result) {
		// Only a user id above 0 counts as a real login. The push alias becomes the id as text,
		// for example 42 becomes "42".
		if (result != null && result.getUserId() > 0) {
			ImageLoader.getBitmapUtils(this).display(avatarView,
					result.getAvatar());
			PushHelper.resetAlias(this, String.valueOf(result.getUserId()));
		}
	}

	@Override
	public void onLogout() {
		PushHelper.clearAlias(this);
		avatarView.setImageResource(R.drawable.pic_dface);
		List<Fragment> fragmenets = fragmentManager.getFragments();
		for (Fragment f : fragmenets) {
			if (f instanceof HostEventListener) {
				((HostEventListener) f).onLogout();
			}
		}

		Navigator.openStartUp(this);
		this.finish();

	}

	@Override
	public void onModifyAccount(UserInfo result) {
		if (result != null && result.getUserId() > 0) {
			// The cached copy for the avatar address is cleared before display, so the image is
			// loaded again rather than taken from the cache.
			ImageLoader.getInstance().clearCache(result.getAvatar());
			ImageLoader.getInstance().display(avatarView, result.getAvatar());
		}
	}

	/**
	 * 处理Activity通用的返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// For the back key, super is not called, so exiting is decided only by the drawer check
		// and handleBackPress.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// An open drawer takes the back press for itself: it closes, and neither the fragments
			// nor the exit check see that press.
			if (this.navigationDrawer.isDrawerOpen()) {
				navigationDrawer.closeDrawerMenu();
				return false;
			}

			// Every HostEventListener is told about the back key before the exit check.
			List<Fragment> fragmenets = fragmentManager.getFragments();
			for (Fragment f : fragmenets) {
				if (f instanceof HostEventListener) {
					((HostEventListener) f).onClickBackKey();
				}
			}
			this.handleBackPress();

			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A press more than 2000 ms after the last toast shows the toast again and restarts the
	 * window. For example, presses at 10000 and 11500 ms are 1500 apart, so the second finishes
	 * the activity. A press at 13000 ms after one at 10000 would only show the toast.
	 */
	public void handleBackPress() {
		if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.txt_msg_exit), Toast.LENGTH_SHORT)
					.show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			this.finish();
			shouldExit = true;
		}
	}

	@Override
	protected void onDestroy() {
		// The listeners are removed and all book downloads are paused before the receiver and
		// fragments are handled.
		UserManager.getInstance().removeAccountListener(this);
		StateObservable.getInstance().deleteObserver(this);
		BookDownloadManager.getInstance(getApplicationContext())
				.pauseAllDownloads();
		// Any exception here is printed and dropped, so super.onDestroy still runs. System.exit
		// runs only after a confirmed double back press.
		try {
			if (callStateReceiver != null) {
				unregisterReceiver(callStateReceiver);
			}
			List<Fragment> fragmenets = fragmentManager.getFragments();
			for (Fragment f : fragmenets) {
				if (f instanceof HostEventListener) {
					((HostEventListener) f).onActivityDestory();
				}
			}
			if (shouldExit) {
				System.exit(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void update(Observable observable, Object data) {
		if (observable instanceof StateObservable) {
			if (data instanceof Integer) {
				int state = ((Integer) data).intValue();
				switch (state) {

				}
			}
		}
	}

	/**
	 * Only accepted touches move lastTouchTime, so a burst is measured from its first touch. For
	 * example, downs at 1000, 1200 and 1350 ms: 1000 passes, 1200 is 200 later and is dropped, and
	 * 1350 is 350 later and passes.
	 */
	private boolean isRapidTouch() {
		long currTime = System.currentTimeMillis();
		if (currTime - lastTouchTime <= 300) {
			return true;
		}
		lastTouchTime = currTime;
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the down event is checked; returning true swallows it without passing it to the
		// window.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && isRapidTouch()) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Headset unplug, an outgoing call and ringing all send onHeadsetOut to HostEventListeners.
	 * A playlist update sends onUpdatePlayList.
	 */
	class CallStateReceiver extends BroadcastReceiver {

		private CallStateReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
				// The "state" extra is 0 for unplugged, which notifies fragments, and 1 for
				// plugged, which is ignored. A missing extra (-1) or any other value is only
				// logged.
				switch (intent.getIntExtra("state", -1)) {
				case 0:
					List<Fragment> fragmenets = fragmentManager.getFragments();
					for (Fragment f : fragmenets) {
						if (f instanceof HostEventListener) {
							((HostEventListener) f).onHeadsetOut();
						}
					}
					break;
				case 1:

					break;
				default:
					Log.d("headsetstatus", "未知状态");
					break;
				}
			} else if (intent.getAction().equals(
					Intent.ACTION_NEW_OUTGOING_CALL)) {
				List<Fragment> fragmenets = fragmentManager.getFragments();
				for (Fragment f : fragmenets) {
					if (f instanceof HostEventListener) {
						((HostEventListener) f).onHeadsetOut();
					}
				}
			} else if (intent.getAction().equals(
					"quavivik.intent.action.PLAYLIST_UPDATE")) {
				// Searches the unit list for an id equal to the current unit's id. Each listener
				// gets the negation of the result, so onUpdatePlayList(true) means that id was not
				// in the list. The current unit and the list are used without null checks.
				boolean isDeleteCurrentUnit = false;
				ClassCatalogItemBean2 currentUnit = PlayerListBean.getInstance()
						.getCurrentUnit();
				List<ClassCatalogItemBean2> items = PlayerListBean.getInstance()
						.getUnits();
				for (ClassCatalogItemBean2 item : items) {
					if (TextUtils.equals(item.getId(), currentUnit.getId())) {
						isDeleteCurrentUnit = true;
						break;
					}
				}

				List<Fragment> fragmenets = fragmentManager.getFragments();
				for (Fragment f : fragmenets) {
					if (f instanceof HostEventListener) {
						((HostEventListener) f)
								.onUpdatePlayList(!isDeleteCurrentUnit);
					}
				}
			} else {
				// The phone-state broadcast itself is not read; the live call state is asked from
				// TelephonyManager, and only RINGING notifies fragments.
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				switch (telephonyManager.getCallState()) {
				case TelephonyManager.CALL_STATE_RINGING:

					List<Fragment> fragmenets = fragmentManager.getFragments();
					for (Fragment f : fragmenets) {
						if (f instanceof HostEventListener) {
							((HostEventListener) f).onHeadsetOut();
						}
					}
					break;
				}
			}
		}

	}

}
