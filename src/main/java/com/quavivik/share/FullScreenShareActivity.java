/*
 * Shows a full-screen share screen. onCreate reads a serialized ShareContent and an optional
 * ShareDisplayConfig from the launching intent, and ends at once if the content is absent or
 * unreadable. It blanks null text fields, wires the back button and the channel buttons, and hides
 * the channel rows that the config disables. Each channel click is passed to the matching
 * ShareManager method. Results returned to this activity are forwarded to the Tencent instance
 * from ShareConfig. Every touch goes through a gesture detector before normal dispatch, and the
 * back button and back key both close the screen with a slide-out animation.
 */
package com.quavivik.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.core.FullScreenGestureHandler;
import app.core.ImageLoaderHelper;
import app.core.R;
import app.core.ShareChannel;
import app.core.ShareConfig;
import app.core.ShareContent;
import app.core.ShareDisplayConfig;
import app.core.ShareManager;
import app.core.SwipeGestureDetector;

/**
 * 全屏分享
 */
public class FullScreenShareActivity extends Activity implements View.OnClickListener{
	/**
	 * Built with this activity as its argument, and fed every touch in dispatchTouchEvent ahead of
	 * normal view dispatch.
	 */
	private SwipeGestureDetector gestureDetector = new FullScreenGestureHandler(this);
	
	/**
	 * Read from the "extra_share_data" extra; once onCreate runs to its end this is non-null, as
	 * are its link, description and shareTitle.
	 */
	private ShareContent shareContent;
	
	/**
	 * Stays null when the "extra_share_config" extra is absent, and then every channel row keeps
	 * its layout visibility.
	 */
	private ShareDisplayConfig shareConfig;
	
	/**
	 * Static entry point that closes the given screen with the same right-out animation as the
	 * back button and back key.
	 */
	public static void close(FullScreenShareActivity screenShareActivity) {
		screenShareActivity.finishWithAnimation();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be requested before setContentView, which follows.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The image loader is a shared singleton, so it is initialised with defaults only when
		// nothing has configured it yet.
		if (!ImageLoaderHelper.getInstance().isInitialized()) {
			ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
			ImageLoaderHelper.getInstance().init(configuration);
		}
		setContentView(R.layout.activity_hjshare);
		
		// A cast failure or any other exception while reading the extras ends the activity, as
		// does missing content; a missing config alone does not.
		try {
			shareContent = (ShareContent) getIntent().getSerializableExtra("extra_share_data");
			shareConfig = (ShareDisplayConfig) getIntent().getSerializableExtra("extra_share_config");
			if (shareContent == null) {
				finish();
				return;
			}
		} catch (Exception e) {
			finish();
			return;
		}
		// Null text fields become empty strings, so the share calls below always receive non-null
		// link, description and title.
		if (shareContent.link == null) {
			shareContent.link = "";
		}
		if (shareContent.description == null) {
			shareContent.description = "";
		}
		if (shareContent.shareTitle == null) {
			shareContent.shareTitle = "";
		}
		findViewById(R.id.hjs_left_back_btn).setOnClickListener(this);
		findViewById(R.id.hjs_wexin_friend_btn).setOnClickListener(this);
		findViewById(R.id.hjs_wexin_friend_btn).setOnClickListener(this);
		findViewById(R.id.hjs_wexin_timline_btn).setOnClickListener(this);
		findViewById(R.id.hjs_qq_frient_btn).setOnClickListener(this);
		findViewById(R.id.hjs_qq_zone_btn).setOnClickListener(this);
		findViewById(R.id.hjs_weibo_sina_btn).setOnClickListener(this);
		
		// Runs after setContentView so the row views exist; the rows it hides are separate views
		// from the *_btn ids wired above.
		updateChannelVisibility();
	}
	
	/**
	 * Each channel's isDisplayEnable flag picks VISIBLE or GONE for its row; with a null config
	 * every row stays unchanged.
	 */
	private void updateChannelVisibility() {
		if (shareConfig != null) {
			findViewById(R.id.hjs_wexin_friend).setVisibility(shareConfig.getChannelConfig(ShareChannel.CHANNEL_WX_FRIEND).isDisplayEnable ? View.VISIBLE : View.GONE);
			findViewById(R.id.hjs_wexin_timline).setVisibility(shareConfig.getChannelConfig(ShareChannel.CHANNEL_WX_CIRCLE).isDisplayEnable ? View.VISIBLE : View.GONE);
			findViewById(R.id.hjs_qq_frient).setVisibility(shareConfig.getChannelConfig(ShareChannel.CHANNEL_QQ_FRIEND).isDisplayEnable ? View.VISIBLE : View.GONE);
			findViewById(R.id.hjs_qq_zone).setVisibility(shareConfig.getChannelConfig(ShareChannel.CHANNEL_QQ_ZONE).isDisplayEnable ? View.VISIBLE : View.GONE);
			findViewById(R.id.hjs_weibo_sina).setVisibility(shareConfig.getChannelConfig(ShareChannel.CHANNEL_SINA_WEIBO).isDisplayEnable ? View.VISIBLE : View.GONE);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// QQ and QZone answer the share started from here through this result.
		ShareConfig.getTencent(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The back button returns early and skips the push-left-in transition. Every other click runs
	 * it, including an id that matches no branch.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.hjs_left_back_btn) {
			finishWithAnimation();
			return;
		} else if (v.getId() == R.id.hjs_wexin_friend_btn) {
			ShareManager.getInstance(this).shareToWxFriend(this, shareContent);
		} else if (v.getId() == R.id.hjs_wexin_timline_btn) {
			ShareManager.getInstance(this).shareToWxCircle(this, shareContent);
		} else if (v.getId() == R.id.hjs_qq_frient_btn) {
			ShareManager.getInstance(this).shareToQqFriend(this, shareContent);
		} else if (v.getId() == R.id.hjs_qq_zone_btn) {
			ShareManager.getInstance(this).shareToQqZone(this, shareContent);
		} else if (v.getId() == R.id.hjs_weibo_sina_btn) {
			ShareManager.getInstance(this).shareToSinaWeibo(this, shareContent);
		}
		// Sets the animation for the transition that the share call just started, if it started
		// one.
		overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, so the platform's default finish without the custom animation
		// does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithAnimation();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Whatever handleTouch returns is ignored, so children still receive every event.
		gestureDetector.handleTouch(ev);
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * overridePendingTransition right after finish makes the exit use the nothing and
	 * push_right_out animations.
	 */
	private void finishWithAnimation() {
		finish();
		overridePendingTransition(R.anim.nothing, R.anim.push_right_out);
	}
}
