/*
 * A clickable tile for one external app, whose display and click action come from a four-value
 * DownloadState. The state is derived from three checks: whether the package is installed, whether
 * the final APK file exists, and whether the temporary APK file exists. Clicking starts a download
 * (confirmed by dialog on some networks), launches the installer, or opens the app through its
 * scheme, with a statistics event tracked for each. Every instance registers itself with the
 * DownloadManager singleton, recomputes its state when an event names its package, and hands
 * clicks to an outside listener after its own handling.
 */
package com.quavivik.framework.studytool.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;

import app.core.ApkFileUtils;
import app.core.AppResources2;
import core.DialogCancelListener;
import app.core.DialogDismissListener;
import core.DownloadManager;
import core.DownloadRequest;
import app.core.NetworkUtils;
import app.core.StatisticsManager;
import app.core.StringStore;
import app.core.ToastHelper;

/**
 * 辅导导流视图，请通过{@link ToolItem}数据模型定义工具，也可以通过{@link HJToolDownloadView}配置工具导流集合
 *
 * 使用方法如下：
 * @see HJToolDownloadView
 * @see ToolItem
 */
public class HJToolsEntryItemView extends RelativeLayout implements
		View.OnClickListener, DownloadManager.DownloadListener {

	/**
	 * Also stored as the view tag. It is the key that onStateChanged matches against, ignoring
	 * case.
	 */
	private String packageName;
	private String toolScheme;
	private String toolName;
	private int toolIconRes;
	private String toolAppUrl;

	private ImageView downloadIcon;
	private ImageView toolIcon;
	private TextView toolNameView;
	/**
	 * Stays UNINSTALLED until bind or a matching download event recomputes it from disk.
	 */
	private DownloadState state = DownloadState.UNINSTALLED;
	/**
	 * Outside click listener, run after onClick has handled the state.
	 */
	private View.OnClickListener clickListener;

	/**
	 * 开始下载指定视图中的应用，供下载确认对话框使用
	 */
	public static void downloadApk(HJToolsEntryItemView view, File apkFile) {
		// Static entry point that lets code holding only the view reach the private startDownload.
		view.startDownload(apkFile);
	}

	public HJToolsEntryItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	@Override
	public void onStateChanged(String appId, DownloadState state) {
		// The incoming state value is only null-checked; the real state is recomputed from the
		// file system below.
		if (TextUtils.isEmpty(appId) || state == null) {
			return;
		}
		// If no package has been bound, equalsIgnoreCase(null) is false, so the event is ignored.
		if (appId.equalsIgnoreCase(getPackageName())) {
			// State must be recomputed before refresh, because refresh only redraws from the
			// current field.
			refreshState();
			refresh();
		}
	}

	public HJToolsEntryItemView(Context context) {
		// Both shorter constructors route through the three-argument one, so initView runs exactly
		// once.
		this(context, null, 0);
	}

	public HJToolsEntryItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initView() {
		//根据布局加载视图
		LayoutInflater.from(getContext()).inflate(
				AppResources2.LayoutRes.st_view_tools_entry_item, this);

		//初始化各视图引用
		downloadIcon = (ImageView) findViewById(AppResources2.IdRes2.tools_entry_download_icon);
		toolIcon = (ImageView) findViewById(AppResources2.IdRes2.tools_entry_icon);
		toolNameView = (TextView) findViewById(AppResources2.IdRes2.tools_entry_name);

		// Passing this goes through the overridden setOnClickListener, which forwards
		// HJToolsEntryItemView instances to the real View listener.
		setOnClickListener(this); //设置当前按钮点击事件


		// Each tile receives events for every package and filters them in onStateChanged.
		DownloadManager.getInstance().registerListener(this);
	}

	/**
	 * 设置辅导导流视图
	 *
	 * @param packageName  包名
	 * @param scheme       Scheme
	 * @param name         工具名称
	 * @param toolIconRes  工具图标
	 * @param appUrl       工具下载地址
	 * @param downloadIcon 下载图标
	 */
	public void bind(String packageName, String scheme, String name,
					 int toolIconRes, String appUrl, int downloadIcon) {
		setTag(packageName);
		setPackageName(packageName);
		setToolScheme(scheme);
		setToolName(name);
		setToolIconRes(toolIconRes);
		// This argument is a drawable resource id and shadows the downloadIcon field.
		setDownloadIcon(downloadIcon);
		setToolAppUrl(appUrl);
		// State is derived before updateView so the first drawing matches what is on disk.
		refreshState();
		updateView();
	}

	/**
	 * 更新工具导流视图，根据当前{@link #state}状态来更新相关UI
	 */
	private void updateView() {
		// Example: an existing temporary APK gives APK_DOWNLOADING, which hides the download icon,
		// shows the downloading text and disables the tile.
		switch (state) {
			case UNINSTALLED:
				downloadIcon.setVisibility(View.VISIBLE);
				toolNameView.setText(toolName);
				setEnabled(true);
				break;
			case APK_DOWNLOADING:
				downloadIcon.setVisibility(View.GONE);
				toolNameView.setText(AppResources2.StringRes.downloading);
				setEnabled(false);
				break;
			case APK_DOWNLOADED:
				downloadIcon.setVisibility(View.GONE);
				toolNameView.setText(AppResources2.StringRes.click_install);
				setEnabled(true);
				break;
			case INSTALLED:
				downloadIcon.setVisibility(View.GONE);
				toolNameView.setText(toolName);
				setEnabled(true);
				break;
		}
	}

	private void refreshState() {
		// With no package name, state keeps its previous value.
		if (getPackageName() == null) {
			return;
		}
		// The checks run in priority order. If the package is installed and an APK also exists,
		// the tile is INSTALLED; if both the final and the temporary files exist, it is
		// APK_DOWNLOADED.
		if (ApkFileUtils.isThirdPartyApp(getContext(), getPackageName())) {
			state = DownloadState.INSTALLED;
		} else if (ApkFileUtils.getApkFile(getPackageName()).exists()) {
			state = DownloadState.APK_DOWNLOADED;
		} else if (ApkFileUtils.getTempApkFile(getPackageName()).exists()) {
			state = DownloadState.APK_DOWNLOADING;
		} else {
			state = DownloadState.UNINSTALLED;
		}
	}

	public String getPackageName() {
		return this.packageName;
	}

	public HJToolsEntryItemView setPackageName(String pkgname) {
		this.packageName = pkgname;
		return this;
	}

	public HJToolsEntryItemView setToolScheme(String urlScheme) {
		this.toolScheme = urlScheme;
		return this;
	}

	public HJToolsEntryItemView setToolName(String name) {
		this.toolName = name;
		// Sets the label at once, but updateView may replace it with a status string for the
		// downloading and downloaded states.
		this.toolNameView.setText(name);
		return this;
	}

	public HJToolsEntryItemView setToolIconRes(int resid) {
		// Zero or negative ids are ignored and the previous value is kept, which also affects the
		// download id used in startDownload.
		if (resid <= 0) {
			return this;
		}
		this.toolIconRes = resid;
		this.toolIcon.setImageResource(toolIconRes);
		return this;
	}

	public void setDownloadIcon(int downloadIcon) {
		this.downloadIcon.setImageResource(downloadIcon);
	}

	public ImageView getDownloadIcon() {
		return downloadIcon;
	}

	public ImageView getToolIcon() {
		return toolIcon;
	}

	public TextView getToolNameView() {
		return toolNameView;
	}

	public String getToolName() {
		return toolName;
	}

	public int getToolIconRes() {
		return toolIconRes;
	}

	public String getToolScheme() {
		return toolScheme;
	}

	public HJToolsEntryItemView setToolAppUrl(String appUrl) {
		this.toolAppUrl = appUrl;
		return this;
	}

	public String getToolAppUrl() {
		return toolAppUrl;
	}

	 /**
	 * 根据包名获取工具名称
	 * @param pkgname    application package id
	 * @return 应用名称
	 */
	private String getAppLabel(String pkgname) {
		// Null or empty input yields an empty label.
		if(TextUtils.isEmpty(pkgname)){
			return "";
		}else {
			// Only these five fixed package names have labels; any other package tracks an empty
			// appname.
			if(pkgname.equals("com.quavivik.cctalk")){
				return "直播课";
			} else if(pkgname.equals("com.quavivik.hjclass")){
				return "网校";
			} else if(pkgname.equals("com.hjwordgames")){
				return "背词";
			} else if(pkgname.equals("com.quavivik.dict")){
				return "查词";
			} else if(pkgname.equals("com.quavivik.normandy")){
				return "阅读";
			}
			return "";
		}
	}
	 
	@Override
	public void setOnClickListener(OnClickListener l) {
		// Only tile instances become the real View listener; any other listener is kept in
		// clickListener, so an outside caller cannot replace onClick.
		if (l instanceof HJToolsEntryItemView) {
			super.setOnClickListener(l);
		} else {
			this.clickListener = l;
		}
	}

	/**
	 * 每个辅导导流视图的点击事件，根据{@link #state}不同进行不同反馈处理：<br/>
	 * 1.当前状态为{@link DownloadState#UNINSTALLED}时，尝试进行应用下载，如果网络不是WIFI则提示是否下载<br/>
	 * 2.当前状态为{@link DownloadState#APK_DOWNLOADED}时，应用安装包已经下载，提示安装
	 * 3.当前状态为{@link DownloadState#INSTALLED}时，尝试启动应用<br/>
	 */
	@Override
	public void onClick(View v) {
		v.setEnabled(false);
		HashMap<String, String> parameter=new HashMap<String, String>();
		File apkFile;
		// Every tracked case overwrites this with getAppLabel. APK_DOWNLOADING matches no case, so
		// nothing is tracked for it.
		parameter.put("appname",toolName);
		//根据不同下载状态，来处理视图点击事件
		switch (state) {
			case UNINSTALLED:
				parameter.put("result", "download");
				parameter.put("appname",getAppLabel(packageName));
				//记录点击事件
				StatisticsManager.getInstance().trackEvent(getContext(), "quavivik_recommend_app",parameter);
				// The temporary APK path is the download destination, which is also what
				// refreshState checks to detect APK_DOWNLOADING.
				promptDownload(ApkFileUtils.getTempApkFile(getPackageName()));
				break;
			case APK_DOWNLOADED:
				parameter.put("result", "install");
				parameter.put("appname", getAppLabel(packageName));
				//记录点击事件
				StatisticsManager.getInstance().trackEvent(getContext(), "quavivik_recommend_app",parameter);
				apkFile = ApkFileUtils.getApkFile(getPackageName());
				// The file may have vanished since the state was derived. This path resets to
				// UNINSTALLED, and updateView re-enables the tile, but it returns before the
				// outside listener is notified.
				if (!apkFile.exists()) {
					ToastHelper.showToast(AppResources2.StringRes.file_has_been_deleted);
					state = DownloadState.UNINSTALLED;
					refresh();
					return;
				}
				// 启动安装
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(apkFile),
						"application/vnd.android.package-archive");
				// FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
				break;
			case INSTALLED:
				parameter.put("result", "enterapp");
				parameter.put("appname", getAppLabel(packageName));
				//记录点击事件
				StatisticsManager.getInstance().trackEvent(getContext(), "quavivik_recommend_app",parameter);
				// If no activity handles the scheme, the fallback opens a matching DownloadManager
				// URL only for the two known schemes; any other scheme does nothing further. Any
				// other failure shows the not-installed toast.
				try {
					//查看是否安装了指定的应用，如果安装尝试打开，如果打开失败则认为没有安装指定应用，目前采用此方法
					openUri(getToolScheme());
				} catch (ActivityNotFoundException e) {
					try {
						if (DownloadManager.SCHEME_PRIMARY.equals(getToolScheme())){
							openUri(DownloadManager.URL_PRIMARY);
						}else if(DownloadManager.SCHEME_SECONDARY.equals(getToolScheme())){
							openUri(DownloadManager.URL_SECONDARY);
						}
					} catch (Exception ex) {
						ToastHelper.showToast(AppResources2.StringRes.app_not_installed);
					}
				} catch (Exception e) {
					ToastHelper.showToast(AppResources2.StringRes.app_not_installed);
				}

				break;
		}

		// Example: on network type 10, startDownload sets APK_DOWNLOADING, so the tile stays
		// disabled. When the confirmation dialog is shown instead, state is still UNINSTALLED and
		// the tile is enabled again.
		v.setEnabled(state != DownloadState.APK_DOWNLOADING);

		// Notified once per click after internal handling, except on the early return for a
		// deleted APK.
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}

	/**
	 * 尝试通过URI打开其它应用
	 * @param uri 应用的Scheme
	 */
	private void openUri(String uri) {
		Intent installedIntent = new Intent(Intent.ACTION_VIEW);
		installedIntent.setData(Uri.parse(uri));
		installedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// startActivity throws ActivityNotFoundException when nothing handles the URI, which
		// onClick catches for its fallback.
		getContext().startActivity(installedIntent);
	}

	/**
	 * 根据网络类型是否要提示用户下载
	 */
	private void promptDownload(final File apkFile) {
		// 判断网络且弹出下载提示
		if (!NetworkUtils.isNetworkAvailable(getContext())) {
			// With no network, only a toast is shown and the state does not change.
			ToastHelper.showToast(AppResources2.StringRes.no_network);
		} else if (NetworkUtils.getNetworkType(getContext()) != 10) {
			final CommonDialog customDialog = new CommonDialog(getContext());
			customDialog.setTitle(AppResources2.StringRes.download_dialog_notwifi_tips);
			customDialog.setLeftButton(AppResources2.StringRes.download_dialog_cancel,
					new DialogCancelListener(this,customDialog));
			customDialog.setRightButton(AppResources2.StringRes.download_dialog_ok,
					new DialogDismissListener(this, customDialog, apkFile));
			// Not cancelable, so the dialog closes only through its cancel or confirm buttons.
			customDialog.showDialog(false);

		} else {
			startDownload(apkFile);
		}
	}

	/**
	 * 开始下载当前Item中的应用
     *
     * @param apkFile 安装包文件
	 */
	private void startDownload(final File apkFile) {
		DownloadRequest request = new DownloadRequest();
		// The tool icon resource id also serves as the download id.
		request.setDownloadId(getToolIconRes());
		request.setDownloadName(getToolName());
		request.setDownloadUrl(getToolAppUrl());
		DownloadManager.getInstance().startDownload(getContext(),request,Uri.fromFile(apkFile));
		// State moves to APK_DOWNLOADING as soon as the request is handed off, without waiting for
		// a DownloadManager event.
		state = DownloadState.APK_DOWNLOADING;
		refresh();
		// Maps the download URL to the package name after the download has started.
		StringStore.put(getToolAppUrl(), getPackageName());
	}

	/**
	 * 刷新当前视图，包括根据下载状态更新图标和名称
	 */
	private void refresh() {
		// Only redraws from the current state; it does not re-read the file system.
		updateView();
	}

	public enum DownloadState {
		UNINSTALLED, APK_DOWNLOADING, APK_DOWNLOADED, INSTALLED
	}
}
