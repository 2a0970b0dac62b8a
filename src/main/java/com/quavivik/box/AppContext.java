/*
 * Application start-up: onCreate brings up the app-wide singletons in one fixed sequence when the
 * process starts. The sequence covers the HTTP client, the SDK (given the channel read from the
 * analytics config), preference stores, image loading, downloads, caches, analytics and player
 * data. It ends with the upgrade and lesson caches, a play-count upload, book downloads and push
 * registration. A static flag tracks initialization, but onCreate never sets it; only
 * setInitialized changes it.
 */
package com.quavivik.box;

import android.util.Log;

import com.quavivik.box.base.BaseApplication;
import com.quavivik.box.bean.PlayerListBean;
import com.quavivik.box.dao.NotifyHelper;
import com.lidroid.xutils.HttpUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import app.core.AnalyticsAgent;
import app.core.BookDownloadManager;
import app.core.ComponentInitializer;
import app.core.DownloadManager2;
import app.core.FeedbackThemeConfig;
import app.core.HttpHelper;
import app.core.ImageLoader;
import app.core.LessonCache;
import app.core.Logger2;
import app.core.LoginConfig;
import app.core.NetworkConfig;
import app.core.PlayTimesManager;
import app.core.PreferenceStore;
import app.core.PrefsHelper;
import app.core.PushHelper;
import app.core.PushRegistrar;
import app.core.HJSdk;
import app.core.CacheManager;
import app.core.UpgradeManager;
import app.core.UserManager;

public class AppContext extends BaseApplication {

	/**
	 * Process-wide and false until some caller invokes setInitialized(true); nothing in onCreate
	 * touches it.
	 */
	private static boolean initialized = false;
	private PushRegistrar playerController;

	@Override
	public void onCreate() {
		super.onCreate();
		HttpHelper.configure(new HttpUtils());
		// 初始化SDK1.0
		HJSdk.getInstance().init(this, "1.0", AnalyticsConfig.getChannel(this));
		HJSdk.getInstance().register(LoginConfig.class,LoginConfig.getInstance());
		UserManager.getInstance().skipInterest();
		UserManager.getInstance().disableTrial();
		// Both preference stores must be initialised here, before the putBoolean2 write below goes
		// through PrefsHelper.
		PrefsHelper.init2(this);		
		PreferenceStore.init3(this);
		// Written on every start, so any value stored by an earlier run is reset to false.
		PrefsHelper.putBoolean2("is_mail_register_disabled", false);
		ImageLoader.init(this);
		ComponentInitializer.init(this);
		NetworkConfig.setServerUrl("appdownload");
		DownloadManager2.getInstance().setState(1);
		// Applied after the state change, on the same shared download manager instance.
		DownloadManager2.getInstance().setConcurrency(3);
		CacheManager.getInstance().init(this);
		NotifyHelper.setContext(this);
		AnalyticsAgent.init(getApplicationContext());
		//		关闭统计采集
		MobclickAgent.openActivityDurationTrack(false);
		FeedbackThemeConfig.applyTheme(R.style.FeedbackTheme, getApplicationContext());
		PlayerListBean.getInstance().init(getApplicationContext());
		PlayTimesManager.getInstance().init();
		UpgradeManager.init(this);
		LessonCache.init(this);
		// Runs after PlayTimesManager.init above; any exception is logged and swallowed so the
		// rest of onCreate still runs.
		try{
			PlayTimesManager.getInstance().uploadPlayTimes();
		}catch (Exception e) {
			Log.e("uploaderror", "上传播放次数失败");
			e.printStackTrace();

		}
		Logger2.level = 5;
		initHook();
		BookDownloadManager.getInstance(getApplicationContext());
		// Kept in a field so the registrar stays reachable for as long as the Application object
		// lives.
		playerController = new PushRegistrar();
		boolean isXiaomi = PushHelper.isXiaomi();
		playerController.init(getApplicationContext(), isXiaomi, -1);
	}

	public static void setInitialized(boolean initialized) {
		AppContext.initialized = initialized;
	}

	public static boolean isInitialized() {
		return AppContext.initialized;
	}

	private void initHook() {
	}
}
