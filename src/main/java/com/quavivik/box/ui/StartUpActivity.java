/*
 * Start-up screen. It runs full-screen with the login panel hidden while UpgradeManager runs, and
 * reports back through StartUpCallback. StartUpHandler and the callback classes use the static
 * accessors, enterMain and the public update methods to move on. A login with a positive user id
 * resets the push alias. It then either checks the catalog, when no selected book is stored, or
 * fills PlayerListBean and opens the main screen. The login and register buttons open their
 * screens and send an analytics event.
 */
package com.quavivik.box.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavivik.account.api.model.UserInfo;
import com.quavivik.account.app.LoginActivity;
import com.quavivik.box.R;
import com.quavivik.box.base.BaseActivity;
import com.quavivik.box.bean.PlayerListBean;
import com.lidroid.xutils.view.annotation.ViewInject;

import app.core.AnalyticsTracker;
import app.core.BookCacheKeys;
import app.core.CatalogUpdateCallback;
import app.core.HttpUploader;
import app.core.Navigator;
import app.core.PrefsHelper;
import app.core.PushHelper;
import app.core.StartUpBookUpdateCallback;
import app.core.StartUpCallback;
import app.core.StartUpHandler;
import app.core.StartUpLoginCallback;
import app.core.StartUpStatusListener;
import app.core.ThirdPartyApi;
import app.core.UpgradeManager;
import app.core.UserManager;

public class StartUpActivity extends BaseActivity implements UserManager.AccountListener {

	@ViewInject(R.id.loginpanel)
	private LinearLayout loginPanel;

	@ViewInject(R.id.loginBtn)
	private Button loginButton;

	@ViewInject(R.id.signinBtn)
	private Button signinButton;

	private final UserManager accountManager = UserManager.getInstance();

	/**
	 * Public and given this activity, so StartUpHandler can call back into it; enterMain's comment
	 * names message 1.
	 */
	public Handler handler = new StartUpHandler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_startup;
	}

	@Override
	public void bindListeners() {
		loginButton.setOnClickListener(this);
		signinButton.setOnClickListener(this);

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initParams() {
		super.initParams();
		// Full-screen is set in initParams, so it applies as the window is set up.
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected boolean shouldShowTitle() {
		return false;
	}

	@Override
	public void initData() {
		// INVISIBLE keeps the panel's space in the layout while it waits to be shown.
		this.loginPanel.setVisibility(View.INVISIBLE);
		UserManager.getInstance().addAccountListener(this);
		// The listener is set before start so that no result is missed.
		UpgradeManager.getInstance().setListener(new StartUpCallback(this));
		UpgradeManager.getInstance().start();
	}

	private void syncUserData() {
		// Sends the stored access token; the result goes to StartUpLoginCallback.
		ThirdPartyApi.fetchUserInfo(accountManager.getAccessToken(),
				new StartUpLoginCallback(this));
	}

	/**
	 * Uploads under the current user id as text, for example 42 becomes "42".
	 * CatalogUpdateCallback then reports success or failure to cb.
	 */
	public void checkUpdateThen(StartUpActivity.UpdateListener cb) {
		HttpUploader.upload(
				String.valueOf(BookCacheKeys.currentUserId()),
				new CatalogUpdateCallback(this, cb));
	}

	public void fetchBookUpdate(String id) {
		PlayerListBean.getInstance().getBookUpdate(id,
				new StartUpBookUpdateCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loginBtn:
			LoginActivity.launch(this);
			AnalyticsTracker.getInstance().start(this,
					"splash_login");
			AnalyticsTracker.getInstance().send();
			break;
		case R.id.signinBtn:
			Navigator.openRegister(this);
			AnalyticsTracker.getInstance().start(this,
					"splash_register");
			AnalyticsTracker.getInstance().send();
			break;
		}
	}

	@Override
	public void onLogin(UserInfo result) {
		// result is used without a null check; a user id of 0 or less does nothing.
		if (result.getUserId() > 0) {
			PushHelper.resetAlias(this, String.valueOf(result.getUserId()));
			// A null or empty stored book id leads to the catalog check. Otherwise PlayerListBean
			// is filled before the main screen opens, since MainActivity's onCreate sends the user
			// to grade selection when the bean has no current unit or unit list.
			if (TextUtils.isEmpty(PrefsHelper.getString2(BookCacheKeys.selectBookIdKey(),null))) {
				checkUpdateThen(new StartUpStatusListener(this));
			} else {
				PlayerListBean.getInstance().initData();
				Navigator.openMain(this);
			}
		}
	}

	@Override
	public void onLogout() {
		PushHelper.clearAlias(this);
	}

	@Override
	public void onModifyAccount(UserInfo result) {
	}

	@Override
	protected void onDestroy() {
		UserManager.getInstance().removeAccountListener(this);
		super.onDestroy();
	}

	/**
	 * Told whether checkUpdateThen succeeded; StartUpStatusListener is the implementation passed
	 * from onLogin.
	 */
	public interface UpdateListener {
		void onUpdateSuccess();

		void onUpdateFailed();
	}

	/**
	 * The panel with the login and register buttons: shown for a user who is not logged in, or
	 * whose token could not be refreshed.
	 */
	public static View getLogoView(StartUpActivity activity) {
		return activity.loginPanel;
	}

	/**
	 * Returns the same login panel as getLogoView.
	 */
	public static View getProgressView(StartUpActivity activity) {
		return activity.loginPanel;
	}

	/**
	 * Gives outside classes this activity's handle on the shared UserManager.
	 */
	public static UserManager getUserManager(StartUpActivity activity) {
		return activity.accountManager;
	}

	/**
	 * A logged-in user: checks the user with the server, then StartUpHandler (message 1) goes on
	 * to the book and the main screen.
	 */
	public static void enterMain(StartUpActivity activity) {
		activity.syncUserData();
	}
}
