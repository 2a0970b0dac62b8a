/*
 * Shows the signed-in user's account settings as one list: avatar, user name, password, phone,
 * Weixin, Sina and QQ bindings, and a logout button. The rows live in items, which buildItems
 * fills from intent extras, UserManager and the three bound flags, and ItemAdapter draws each row
 * with one of four layouts chosen by its type. onItemClick sends each row type to an editor, to
 * phone binding, or to a bind/unbind toggle. Toggles go through AccountController, whose results
 * come back in onStart, onSuccess and onFailure; these update the bound flags and redraw the list.
 * UserManager account events and activity results refresh rows in place, and the static accessors
 * give code outside the class access to private state and methods.
 */
package com.quavivik.account.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavivik.account.SelectAvatarActivity;
import com.quavivik.account.api.model.UserInfo;
import com.quavivik.account.social.QQLoginListener;
import com.quavivik.account.view.CommonDialog;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.util.ArrayList;
import java.util.List;

import app.core.AccountCheckCallback;
import app.core.AccountController;
import app.core.AccountUtils;
import app.core.DismissClickListener4;
import app.core.BiTracker;
import app.core.ImageLoaderHelper;
import app.core.LogoutCancelListener;
import app.core.LogoutConfirmListener;
import app.core.MyAccountClickListener;
import app.core.NetworkUtils;
import app.core.Platform;
import app.core.PlatformLoginClickListener;
import app.core.PrefsHelper;
import app.core.ProgressListener;
import app.core.R;
import app.core.ShareConfig;
import app.core.ThemeConfig;
import app.core.ThirdPartBindCallback;
import app.core.ThirdPartyApi;
import app.core.ToastHelper;
import app.core.UserManager;

/**
 * Acts as its own list click handler, as the result listener for AccountController binding
 * attempts, and as a UserManager account listener registered in onCreate and removed in onDestroy.
 */
public class MyAccountActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, ProgressListener, UserManager.AccountListener {
	/**
	 * Ordered rows shown by ItemAdapter, which reads this list directly; buildItems clears and
	 * refills it, and the refresh methods edit its entries in place before notifying the adapter.
	 */
	private List<AccountItem> items = new ArrayList<AccountItem>();
	private ListView listView;
	private ItemAdapter itemAdapter;


	/**
	 * Row visibility switches, each read from an intent extra in onNewIntent with a default of
	 * true.
	 */
	private boolean showAvatar = true;
	private boolean showUsername = true;
	private boolean showPassword = true;
	private boolean showLogout = true;
	private CommonDialog logoutDialog;
	private CommonDialog unbindDialog;
	private AccountController socialHelper;
	/**
	 * Gates the Weixin, Sina and QQ toggles in onItemClick; while false, tapping those rows
	 * re-requests bind info instead of binding or unbinding.
	 */
	private boolean bindInfoLoaded;
	/**
	 * Current bind state per platform, used when building and refreshing rows and to choose
	 * between unbinding and logging in.
	 */
	private boolean weixinBound;
	private boolean sinaBound;
	private boolean qqBound;

	/**
	 * Builds and shows the logout confirmation dialog through findViews.
	 */
	public static void openLogoutDialog(MyAccountActivity activity) {
		activity.findViews();
	}

	public static AccountItem findItem(MyAccountActivity activity, int type) {
		return activity.findItemByType(type);
	}

	public static CommonDialog getLogoutDialog(MyAccountActivity activity) {
		return activity.logoutDialog;
	}

	/**
	 * Each of these setters stores the flag on the given activity and returns the same value it
	 * was passed.
	 */
	public static boolean setBindInfoLoaded(MyAccountActivity activity, boolean loaded) {
		activity.bindInfoLoaded = loaded;
		return loaded;
	}

	public static void refreshAccounts(MyAccountActivity activity) {
		activity.refreshAccountItems();
	}

	public static boolean setQqBound(MyAccountActivity activity, boolean bound) {
		activity.qqBound = bound;
		return bound;
	}

	public static void refreshBindings(MyAccountActivity activity) {
		activity.refreshBindingItems();
	}

	public static boolean setSinaBound(MyAccountActivity activity, boolean bound) {
		activity.sinaBound = bound;
		return bound;
	}

	public static CommonDialog getUnbindDialog(MyAccountActivity activity) {
		return activity.unbindDialog;
	}

	public static boolean setWeixinBound(MyAccountActivity activity, boolean bound) {
		activity.weixinBound = bound;
		return bound;
	}

	public static AccountController getSocialHelper(MyAccountActivity activity) {
		return activity.socialHelper;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.my_account);
		setActionItemVisible(false);
		// The controller reports binding progress back to this activity through the
		// ProgressListener callbacks.
		socialHelper = new AccountController(this);
		socialHelper.setResultListener(this);
		// Reads the launch intent's visibility extras and builds the rows through the same path
		// used for later intents.
		onNewIntent(getIntent());
		UserManager.getInstance().addAccountListener(this);
		// The loader is initialised once per process with default settings before the avatar row
		// asks it to display an image.
		if (!ImageLoaderHelper.getInstance().isInitialized()) {
			ImageLoaderConfiguration config = ImageLoaderConfiguration
					.createDefault(this);
			ImageLoaderHelper.getInstance().init(config);
		}

		bindActionBarListeners();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing extra keeps its row visible, so a plain start(context) shows every row;
		// buildItems then rebuilds the list from these flags.
		showAvatar = intent.getBooleanExtra(
				"extra_is_avatar_visible", true);
		showUsername = intent.getBooleanExtra(
				"extra_is_user_name_visible", true);
		showPassword = intent.getBooleanExtra(
				"extra_is_password_visible", true);
		showLogout = intent.getBooleanExtra("extra_is_logout_visible",
				true);
		buildItems();
	}

	/**
	 * 启动个人信息Activity
	 * 
	 * @param context
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, MyAccountActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.my_account_activity;
	}

	@Override
	protected void initViews() {
		initListView();
	}

	private void initListView() {
		// Created once and reused by every showUnbindDialog call, which resets its title, icon and
		// buttons each time.
		unbindDialog = new CommonDialog(MyAccountActivity.this);

		itemAdapter = new ItemAdapter();
		listView = (ListView) findViewById(R.id.my_account_listview);
		listView.setAdapter(itemAdapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void applyTheme() {
		super.applyTheme();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Dispatches on row type; separator rows (0) and the logout row (8) do nothing here,
		// because logout is handled by the row's own button.
		AccountItem item = itemAdapter.getItemAt(position);
		if (item.getType() == 1) {
			SelectAvatarActivity.launch(this);
		} else if (item.getType() == 2) {
			// buildItems creates the user name row as not clickable, so the toast shows unless the
			// row has since been made clickable.
			if (item.clickable) {
				ModifyHJUserNameActivity.launch(this, UserManager.getInstance()
						.getUserName());
			} else {
				ToastHelper.show(this, getString(R.string.msg_username_unmodifable));
			}
		} else if (item.getType() == 3) {
			if (item.clickable) {
				Intent intent = new Intent(this, ModifyPasswordActivity.class);
				launchForResult(intent);

				BiTracker.getInstance().createEvent(this, "account_password").send();
			} else {
				ToastHelper.show(this, getString(R.string.msg_cannot_modify_password));
			}
		} else if (item.getType() == 4) {
			// bindPhone acts only when the user has no phone number, matching the row being
			// clickable only in that case.
			bindPhone();
		} else if (item.getType() == 5) {
			// Without loaded bind info the current bound flag may be stale, so the tap triggers a
			// re-fetch and returns without toggling.
			if (!bindInfoLoaded) {
				ToastHelper.show(this, R.string.regetting_bind_info);
				fetchBindInfo();
				return;
			}
			toggleWeixinBinding();
		} else if (item.getType() == 6) {
			if (!bindInfoLoaded) {
				ToastHelper.show(this, R.string.regetting_bind_info);
				fetchBindInfo();
				return;
			}
			toggleSinaBinding();
		} else if (item.getType() == 7) {
			if (!bindInfoLoaded) {
				ToastHelper.show(this, R.string.regetting_bind_info);
				fetchBindInfo();
				return;
			}
			toggleQqBinding();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UserManager.getInstance().removeAccountListener(this);

	}

	public class ItemAdapter extends BaseAdapter {
		/**
		 * Lets the listener set on the logout button reach the enclosing activity.
		 */
		public final MyAccountActivity activity = MyAccountActivity.this;

		private ItemAdapter() {
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public AccountItem getItemAt(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row type doubles as the item id, so the two separator rows both report id 0.
			return items.get(position).type;
		}

		@Override
		public int getViewTypeCount() {
			// Must cover every value getItemViewType returns (0 to 3); adding a layout means
			// raising this count.
			return 4;
		}

		@Override
		public int getItemViewType(int position) {
			AccountItem item = getItemAt(position);
			// Mapping: avatar row to 1, rows 2 to 7 to the text layout 0, separator to 2, logout
			// to 3, and any unknown type falls back to the avatar layout 1.
			if (item.type == 1) {
				return 1;
			} else if (item.type == 2
					|| item.type == 3) {
				return 0;
			} else if (item.type == 0) {
				return 2;
			} else if (item.type == 4) {
				return 0;
			} else if (item.type == 5) {
				return 0;
			} else if (item.type == 6) {
				return 0;
			} else if (item.type == 7) {
				return 0;
			} else if (item.type == 8) {
				return 3;
			} else {
				return 1;
			}
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A view is inflated only when none is recycled; the ListView recycles views only
			// within the same view type, so a recycled view's holder already matches this row.
			if (convertView == null) {
				int viewType = getItemViewType(position);
				if (viewType == 1) {
					convertView = LayoutInflater.from(MyAccountActivity.this)
							.inflate(R.layout.my_account_list_avatar_item,
									null, false);
					AvatarHolder holder = new AvatarHolder();
					holder.avatar = (ImageView) convertView
							.findViewById(R.id.my_account_list_item_avatar);
					holder.title = (TextView) convertView
							.findViewById(R.id.my_account_list_item_title);
					convertView.setTag(holder);
				} else if (viewType == 0) {
					convertView = LayoutInflater.from(MyAccountActivity.this)
							.inflate(R.layout.my_account_list_text_item, null,
									false);
					TextHolder holder = new TextHolder();
					holder.title = (TextView) convertView
							.findViewById(R.id.my_account_list_item_title);
					holder.description = (TextView) convertView
							.findViewById(R.id.my_account_list_item_des);
					holder.arrow = (ImageView) convertView
							.findViewById(R.id.my_account_list_item_arrow);
					convertView.setTag(holder);
				} else if (viewType == 3) {
					convertView = LayoutInflater.from(MyAccountActivity.this)
							.inflate(R.layout.myaccount_list_logout_item,
									null, false);
					LogoutHolder holder = new LogoutHolder();
					holder.logoutButton = (Button) convertView
							.findViewById(R.id.logout_bt);
					convertView.setTag(holder);
				} else {
					convertView = LayoutInflater.from(MyAccountActivity.this)
							.inflate(R.layout.my_account_list_dump_item, null,
									false);
					EmptyHolder holder = new EmptyHolder();
					convertView.setTag(holder);
				}
			}
			AccountItem item = getItemAt(position);
			// Binding is chosen by the holder class in the tag, not by the row type.
			Object tag = convertView.getTag();
			if (tag instanceof AvatarHolder) {
				AvatarHolder holder = (AvatarHolder) tag;

				holder.title.setTextColor(ThemeConfig.colorAccent);
				holder.title.setText(item.title);
				// The avatar URL is read from UserManager at bind time, so a changed avatar shows
				// after the next notifyDataSetChanged.
				ImageLoaderHelper.getInstance().display(
						UserManager.getInstance().getUserInfo().getAvatar(),
						holder.avatar);
			} else if (tag instanceof TextHolder) {
				TextHolder holder = (TextHolder) tag;

				holder.title.setTextColor(ThemeConfig.colorAccent);
				holder.title.setText(item.title);

				if (item instanceof BindItem) {
					// Bind rows show their status in the dark accent colour when bound and in the
					// plain text colour otherwise.
					holder.description.setTextColor(((BindItem) item).getBound() ? ThemeConfig.colorAccentDark
							: ThemeConfig.colorText);
				} else {
					holder.description.setTextColor(ThemeConfig.colorText);
				}

				holder.description.setText(item.description);
				// The arrow appears only on clickable rows; for example, the phone row loses its
				// arrow once a number is bound.
				holder.arrow
						.setVisibility(item.getClickable() ? View.VISIBLE : View.GONE);
			} else if (tag instanceof LogoutHolder) {
				LogoutHolder holder = (LogoutHolder) tag;
				holder.logoutButton
						.setBackgroundResource(ThemeConfig.roundCornerFuchsinBg);
				// A new listener is attached on every bind so a recycled button always points to
				// this activity.
				holder.logoutButton.setOnClickListener(new MyAccountClickListener(this));
			} else if (tag instanceof EmptyHolder) {

			}

			return convertView;
		}

	}
	
	/**
	 * Records a logout tracking event, then builds a fresh dialog each time whose cancel and
	 * confirm buttons are handled by the logout listeners.
	 */
	private void findViews() {

		BiTracker.getInstance().createEvent(this, "account_logout").send();
		logoutDialog = new CommonDialog(MyAccountActivity.this);
		logoutDialog.setTitle(R.string.logout_current_account);

		logoutDialog.setLeftButton(R.string.cancel,
				new LogoutCancelListener(this));

		logoutDialog.setRightButtonRes(R.string.confirm_logout,
				new LogoutConfirmListener(this));
		logoutDialog.show();
	}

	/**
	 * Plain row model; type picks both the layout in ItemAdapter and the action in onItemClick.
	 */
	public class AccountItem {
		// 0 分隔, 1 头像, 2 用户名, 3 密码, 4 手机, 5 微信, 6 微博, 7 QQ, 8 退出
		private int type;
		private String title;
		private String description;
		private boolean clickable;
		private String imageUrl;

		public AccountItem(int type, String title, String description,
				String imageUrl, boolean clickable) {
			this.type = type;
			this.title = title;
			this.description = description;
			this.clickable = clickable;
			this.imageUrl = imageUrl;
		}

		public int getType() {
			return type;
		}

		public String getTitle() {
			return title;
		}

		public boolean getClickable() {
			return clickable;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setImageUrl(String url) {
			this.imageUrl = url;
		}

		public void setClickable(boolean clickable) {
			this.clickable = clickable;
		}
	}

	/**
	 * Row for phone and platform bindings whose bound flag drives the description colour in
	 * getView.
	 */
	class BindItem extends AccountItem {
		private boolean bound;

		public BindItem(int type, String title, String description,
				String imageUrl, boolean clickable, boolean bound) {
			super(type, title, description, imageUrl, clickable);
			this.bound = bound;
		}

		public void setBound(boolean bound) {
			this.bound = bound;
		}

		public boolean getBound() {
			return bound;
		}
	}

	class EmptyHolder {
	}

	class TextHolder {
		TextView title;
		TextView description;
		ImageView arrow;
	}

	class AvatarHolder {
		TextView title;
		ImageView avatar;
	}

	class LogoutHolder {
		Button logoutButton;
	}

	/**
	 * Returns the first row of the given type, or null when that row is not in the list (for
	 * example the avatar row when showAvatar is false).
	 */
	private AccountItem findItemByType(int type) {
		for (AccountItem item : items) {
			if (item.type == type) {
				return item;
			}
		}

		return null;
	}

	private void buildItems() {
		// The bind info request starts before the rows are built, so the platform rows first
		// reflect the current flags and are updated later through refreshBindingItems.
		fetchBindInfo();
		items.clear();
		items.add(new AccountItem(0, null, null, null, false));

		if (showAvatar) {
			items.add(new AccountItem(1, getString(
					R.string.my_account_label_avatar), "", UserManager
					.getInstance().getUserInfo().getAvatar(), true));
		}
		if (showUsername) {
			items.add(new AccountItem(2, getString(
					R.string.my_account_label_username), UserManager
					.getInstance().getUserName(), null, false));
		}
		if (showPassword) {
			// The password row is clickable and shows "already set" only when the stored
			// preference is true; otherwise it has an empty description.
			boolean canChangePassword = PrefsHelper.getBoolean2(
					"is_quavivik_account_login", false);
			items.add(new AccountItem(3, getString(
					R.string.my_account_label_password),
					canChangePassword ? getString(R.string.already_setted)
							: "", null, canChangePassword));
		}

		// The second separator is added only if at least one of the avatar, user name or password
		// rows was added: with all three shown the list holds 4 entries; with none it holds 1, and
		// the phone row follows the first separator directly.
		if (items.size() > 1) {
			items.add(new AccountItem(0, null, null, null, false));
		}

		String phone = UserManager.getInstance().getUserInfo().getMobile();
		String phoneMask = AccountUtils.maskPhone(phone);
		boolean enabled = true;
		// An empty number shows "not bound" and leaves the row clickable and unbound; a number
		// shows its mask with the row not clickable and bound.
		if (TextUtils.isEmpty(phone)) {
			phoneMask = getString(R.string.notBinding);
		} else {
			enabled = false;
		}
		items.add(new BindItem(4, getString(R.string.my_account_label_phone),
				phoneMask, null, enabled, !enabled));

		items.add(new BindItem(5, getString(R.string.my_account_label_wx),
				getString(weixinBound ? R.string.binding : R.string.notBinding), null, true, weixinBound));

		items.add(new BindItem(6, getString(R.string.my_account_label_sina),
				getString(sinaBound ? R.string.binding : R.string.notBinding), null, true, sinaBound));

		items.add(new BindItem(7, getString(R.string.my_account_label_qq),
				getString(qqBound ? R.string.binding : R.string.notBinding), null, true, qqBound));

		if (showLogout) {
			// The logout row carries no title; its layout supplies the button.
			items.add(new AccountItem(8, null, null, null, true));
		}
	}

	private void fetchBindInfo() {
		ThirdPartyApi.getBindInfo(UserManager.getInstance().getAccessToken(),
				new ThirdPartBindCallback(this));
	}

	/**
	 * Rewrites only the status text and bound flag of the Weixin, Sina and QQ rows from the
	 * current flags, skipping rows that are absent, then redraws.
	 */
	private void refreshBindingItems() {
		BindItem bindItem = (BindItem) findItemByType(5);
		if (bindItem != null) {
			bindItem.setDescription(getString(weixinBound ? R.string.binding
					: R.string.notBinding));
			bindItem.setBound(weixinBound);
		}
		bindItem = (BindItem) findItemByType(6);
		if (bindItem != null) {
			bindItem.setDescription(getString(sinaBound ? R.string.binding
					: R.string.notBinding));
			bindItem.setBound(sinaBound);
		}
		bindItem = (BindItem) findItemByType(7);
		if (bindItem != null) {
			bindItem.setDescription(getString(qqBound ? R.string.binding
					: R.string.notBinding));
			bindItem.setBound(qqBound);
		}

		itemAdapter.notifyDataSetChanged();
	}

	/**
	 * Refreshes the avatar, user name and phone rows from UserManager without rebuilding the list;
	 * the phone row falls back to the "bind phone" text when the mask is empty.
	 */
	private void refreshAccountItems() {
		AccountItem accountItem = findItemByType(1);
		if (accountItem != null) {
			accountItem.setImageUrl(UserManager.getInstance().getUserInfo()
					.getAvatar());
		}
		accountItem = findItemByType(2);
		if (accountItem != null) {
			accountItem
					.setDescription(UserManager.getInstance().getUserName());
		}
		accountItem = findItemByType(4);
		if (accountItem != null) {
			String phone = UserManager.getInstance().getUserInfo().getMobile();
			String phoneMask = AccountUtils.maskPhone(phone);
			accountItem.setDescription(TextUtils.isEmpty(phoneMask) ? getString(R.string.bind_phone_num) : phoneMask);
			accountItem.setClickable(TextUtils.isEmpty(phone));
			((BindItem) accountItem).setBound(!TextUtils.isEmpty(phone));
		}

		itemAdapter.notifyDataSetChanged();
	}

	private void bindPhone() {
		String phone = UserManager.getInstance().getUserInfo().getMobile();
		if (TextUtils.isEmpty(phone)) {
			Intent intent = new Intent(this, BindPhoneActivity.class);
			// Request code 101 is checked in onActivityResult to refresh the phone row after a
			// successful bind.
			startActivityForResult(intent, 101);

			BiTracker.getInstance().createEvent(this, "account_mobile_bind").send();
		}
	}

	private void toggleWeixinBinding() {
		// A bound platform gets an unbind confirmation; an unbound one starts a platform login
		// through loginPlatform.
		if (weixinBound) {
			showUnbindDialog(5);
		} else {
			loginPlatform(Platform.PLATFORM_WEIXIN.getValue());
		}
	}

	private void toggleSinaBinding() {
		if (sinaBound) {
			showUnbindDialog(6);
		} else {
			loginPlatform(Platform.PLATFORM_SINA.getValue());
		}
	}

	private void toggleQqBinding() {
		if (qqBound) {
			showUnbindDialog(7);
		} else {
			loginPlatform(Platform.PLATFORM_QQ.getValue());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 101 is the request code used by bindPhone(). On success the phone row's mask, clickable
		// state and bound flag are refreshed.
		if (requestCode == 101
				&& resultCode == Activity.RESULT_OK) {
			AccountItem item = findItemByType(4);
			if (item != null) {
				String phone = UserManager.getInstance().getUserInfo().getMobile();
				item.setDescription(AccountUtils.maskPhone(phone));
				item.setClickable(TextUtils.isEmpty(phone));
				((BindItem) item).setBound(!TextUtils.isEmpty(phone));
				itemAdapter.notifyDataSetChanged();
			}
		}

		// sso 授权回调
		SsoHandler ssoHandler = socialHelper.getSsoHandler();
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode,
					resultCode, data);
		}

		// QQ 授权回调
		if (requestCode == 10100
				&& resultCode == 10101) {
			ShareConfig.getTencent(this).handleLoginData(data,
					new QQLoginListener(this, socialHelper.getLoginCallback()));
		}
	}

	private void bindActionBarListeners() {
		// Sends an account check with the current access token; the result is handled by
		// AccountCheckCallback.
		ThirdPartyApi.checkAccount(UserManager.getInstance().getAccessToken(), new AccountCheckCallback(this));
	}

	@Override
	public void onStart(int platform) {
		// When an attempt starts, the platform's bound flag is cleared and the rows are redrawn;
		// platform values outside the three handled cases change nothing but still trigger a
		// redraw.
		switch (Platform.valueOf(platform)) {
			case PLATFORM_WEIXIN:
				weixinBound = false;
				break;
			case PLATFORM_SINA:
				sinaBound = false;
				break;
			case PLATFORM_QQ:
				qqBound = false;
				break;
			default:
				break;
		}

		refreshBindingItems();
	}

	@Override
	public void onProgress(int progress) {
	}

	@Override
	public void onSuccess(int platform) {
		// On success the platform's flag is set to true and its row shows the bound text and
		// colour.
		switch (Platform.valueOf(platform)) {
			case PLATFORM_WEIXIN:
				weixinBound = true;
				break;
			case PLATFORM_SINA:
				sinaBound = true;
				break;
			case PLATFORM_QQ:
				qqBound = true;
				break;
			default:
				break;
		}

		refreshBindingItems();
	}

	@Override
	public void onFailure(int platform) {
		// Failure leaves the bound flags unchanged; for example, after onStart cleared the Sina
		// flag, that row stays unbound.
		ToastHelper.show(this, R.string.bindfail_tryagain);
	}

	@Override
	public void onLogin(UserInfo info) {
		// After a login the account rows are refreshed and bind info is requested again.
		refreshAccountItems();
		fetchBindInfo();
	}

	@Override
	public void onLogout() {
		finish();
	}

	@Override
	public void onModifyAccount(UserInfo info) {
		// A changed account refreshes its rows and reruns the account check.
		refreshAccountItems();
		bindActionBarListeners();
	}


	/**
	 * Returns the dialog icon for platform rows 5 to 7 and 0 for any other type.
	 */
	private int getPlatformIcon(int type) {

		int iconId = 0;
		switch (type) {
			case 5:
				iconId = R.drawable.pic_wechat;
				break;
			case 6:
				iconId = R.drawable.pic_weibo;
				break;
			case 7:
				iconId = R.drawable.pic_qq;
				break;
		}

		return iconId;
	}

	private void loginPlatform(int platform) {

		if(NetworkUtils.isNetworkAvailable(this)) {
			// loginWithPlatform reports whether a login could start; only a failed Weixin start
			// gets its own toast.
			boolean canLogin = socialHelper.loginWithPlatform(this, Platform.valueOf(platform));
			socialHelper.setResultListener(this);
			if (!canLogin && platform == Platform.PLATFORM_WEIXIN.getValue()) {
				ToastHelper.show(this, R.string.no_webchat);
			}
		}else{
			ToastHelper.show(this, this.getResources().getString(R.string.networkIsUnavailable));
		}
	}

	/**
	 * Titles the shared dialog with the confirm text followed by the row's title, or the confirm
	 * text alone if the row is missing; the confirm button passes the row type to
	 * PlatformLoginClickListener.
	 */
	private void showUnbindDialog(final int type){
		if(NetworkUtils.isNetworkAvailable(this)) {
			String title = "";
			AccountItem item = findItemByType(type);
			if(item != null)
				title = item.getTitle();
			unbindDialog.setTitleText(getString(R.string.confirm_unbind) + title);
			unbindDialog.setImageResId(getPlatformIcon(type));
			unbindDialog.setLeftButton(R.string.cancel,
					new DismissClickListener4(this));
			unbindDialog.setRightButtonRes(R.string.confirm_unbind,
					new PlatformLoginClickListener(this, type));
			unbindDialog.show();
		}else{
			ToastHelper.show(this, this.getResources().getString(R.string.networkIsUnavailable));
		}
	}

}
