/*
 * Hosts the account login page in a JSWebView and connects it to native login. At creation the
 * offline login version is read, intent extras set the back-press and login options, and the
 * shared AccountJsBridge is attached with this activity as its close handler. A check of the
 * offline HTML version is then started with a callback built on this activity, but initViews
 * itself loads no page. The shown methods that load one are onSucceeded and onFailed, and they
 * also mark the web history for a one-shot clear. Web view callbacks drive the progress bar, the
 * error page and that history clear, and activity results go to the Weibo and QQ handlers.
 */
package com.quavivik.account.app;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.quavivik.account.social.QQLoginListener;
import com.quavivik.js.JSWebView;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.io.File;
import java.util.HashMap;

import app.core.AccountController;
import app.core.AccountJsBridge;
import app.core.FileUtils;
import app.core.HJSdk;
import app.core.AuthManager;
import app.core.StringCallback;
import app.core.LoadingDialogManager;
import app.core.LogUtils;
import app.core.LoginManager;
import app.core.OfflineHtmlCallback;
import app.core.OfflineLoginDir;
import app.core.OfflineLoginVersions;
import app.core.PrefsHelper;
import app.core.ShareConfig;
import app.core.SecretTapListener;
import app.core.StringResources;
import app.core.UserManager;
import app.core.WebResourceHelper;
import app.core.WebViewHelper;

public class OnlineLoginActivity extends BaseActivity implements AuthManager.ResultListener, JSWebView.JSWebSettingsCallback, View.OnClickListener, AccountJsBridge.CloseHandler {
    protected String loginPagePath = "/login.html";
    /**
     * Base for offline login pages; onSucceeded appends a picked version and "/login.html" to it.
     */
    protected String loginBaseUrl = "http://login.example/loginapp/offlineLogin/";
    /**
     * Holds the offline login version read in onCreate; onSucceeded passes it to pickLatestVersion
     * to choose which version to load.
     */
    public String appChannel;
    private JSWebView webView;
    private ProgressBar progressBar;
    private Button retryButton;
    /**
     * Set by onReceivedError2 and reset by the next onPageStarted2, so onPageFinished2 keeps the
     * error page only for a load that failed.
     */
    private boolean hasLoadError;
    private View loadingErrorView;
    /**
     * URL of the most recent failed load; the retry button reloads it and does nothing while it is
     * empty.
     */
    private String failingUrl;
    /**
     * Headers sent with every link navigation in shouldOverrideUrlLoading2; filled in initViews
     * with the HJUserAgent value.
     */
    private HashMap<String, String> extraHeaders;
    /**
     * Set whenever a page replaces the current one after a version result or an error;
     * onPageFinished2 clears the web history once and resets the flag, so back cannot return to
     * the replaced page.
     */
    private boolean needsClearHistory;
    /**
     * From the "back_cancelable" extra; when false and the web view has no history, a back press
     * does nothing.
     */
    private boolean backCancelable = true;
    private String loadedUrl;
    private boolean thirdPartyEnabled = true;
    private boolean guestLoginRequired = false;
    private int retryCount = 0;
    private long lastTapTime = 0L;
    private ImageButton closeButton;
    private boolean withTrial;

    /**
     * Static accessors let other classes read or write one private field each, such as the tap
     * timestamp and retry counter.
     */
    public static long getLastTimestamp(OnlineLoginActivity activity) {
        return activity.lastTapTime;
    }

    public static void setLastTimestamp(OnlineLoginActivity activity, long time) {
        activity.lastTapTime = time;
    }

    public static int getRetryCount(OnlineLoginActivity activity) {
        return activity.retryCount;
    }

    public static void setRetryCount(OnlineLoginActivity activity, int count) {
        activity.retryCount = count;
    }

    public static void incrementRetryCount(OnlineLoginActivity activity) {
        activity.retryCount++;
    }

    public static String getLoadedUrl(OnlineLoginActivity activity) {
        return activity.loadedUrl;
    }

    public static void setLoadedUrl(OnlineLoginActivity activity, String url) {
        activity.loadedUrl = url;
    }

    public static JSWebView getWebView(OnlineLoginActivity activity) {
        return activity.webView;
    }

    public static HashMap<String, String> getExtraHeaders(OnlineLoginActivity activity) {
        return activity.extraHeaders;
    }

    @Override
    public void onAction(AccountJsBridge.Action action) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so appChannel is already set while the base class's onCreate
        // runs.
        appChannel = OfflineLoginVersions.readOfflineLoginVersion(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return StringResources.LayoutIds.activity_js_webview_login;
    }

    @Override
    protected void initViews() {
        hideActionBar();
        bindActionBarListeners();
        findViews();
        bindClickListeners();

        // WebView debugging follows the app's FLAG_DEBUGGABLE bit, so it is on only when the
        // installed app is marked debuggable.
        WebViewHelper.getInstance().setDebugEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // The one shared bridge instance gets this activity as close handler and the web view as
        // its string callback; onAction, the close handler method, simply finishes the activity.
        WebViewHelper.getInstance().addJsBridge(webView, AccountJsBridge.getInstance2());
        AccountJsBridge.getInstance2().setCloseHandler(this);
        AccountJsBridge.getInstance2().setJsCallback((StringCallback) webView);
        webView.setActivity(this);
        webView.setJSWebSettingsCallback(this);

        extraHeaders = new HashMap<>();
        // Every link followed inside the page is reloaded with this header map.
        extraHeaders.put("HJUserAgent", HJSdk.getInstance().getUserAgent());

        // Starts the offline HTML version check with a callback holding this activity.
        WebResourceHelper.checkHtmlVersion(new OfflineHtmlCallback(this));

        bindTouchListener();
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    private void findViews() {
        webView = (JSWebView) findViewById(StringResources.ViewIds.js_web_view);
        retryButton = (Button) findViewById(StringResources.ViewIds.web_view_retry_button);
        progressBar = (ProgressBar) findViewById(StringResources.ViewIds.progress_bar);
        loadingErrorView = findViewById(StringResources.ViewIds.login_web_view_loading_error_page);
        closeButton = (ImageButton) findViewById(StringResources.ViewIds.close_button);
    }

    private void bindActionBarListeners() {

        // All four options come from intent extras and default to true, except
        // is_guest_login_must_be, which defaults to false.
        withTrial = getIntent().getBooleanExtra("with_trial", true);
        thirdPartyEnabled = getIntent().getBooleanExtra("is_third_party_enable", true);
        backCancelable = getIntent().getBooleanExtra("back_cancelable", true);
        guestLoginRequired = getIntent().getBooleanExtra("is_guest_login_must_be", false);
    }

    @Override
    public void onBackPressed() {
        LogUtils.infoCaller(webView.getUrl());
        String currentUrl = webView.getUrl();
        // While the web view has history, back moves within the page stack instead of closing the
        // activity.
        if (webView != null && webView.canGoBack()) {
            WebBackForwardList history = webView.copyBackForwardList();
            if (history.getCurrentIndex() > 0) {
                // Counts how far to jump: it steps down from the current entry while entries share
                // the current URL, never checking index 0. Example: history [A, B, B] at index 2
                // showing B gives -1, then -2, so goBackOrForward(-2) lands on A and skips the
                // duplicate B.
                int currentIndex = 0;
                int lastIndex = history.getCurrentIndex();
                // 查找最近一个与当前url不同的条目
                for (int i = lastIndex; i > 0; i--) {
                    if (!TextUtils.equals(history.getItemAtIndex(i).getUrl(), currentUrl)) {
                        break;
                    }
                    currentIndex--;
                }
                // Zero means the current entry's URL already differed from getUrl(), so a plain
                // one-step goBack is used.
                if (currentIndex < 0) {
                    webView.goBackOrForward(currentIndex);
                } else {
                    webView.goBack();
                }
            }
        } else if (backCancelable) {
            // Closing the login screen by back also tells any registered logout listener that
            // logout is complete.
            super.onBackPressed();
            if (UserManager.getInstance().getLogoutListener() != null) {
                UserManager.getInstance().getLogoutListener().onLogoutComplete();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AccountController helper = LoginManager.getInstance().getHelper();
        // The Weibo SSO handler, when one exists, sees every result before the QQ check.
        SsoHandler mSsoHandler = helper.getSsoHandler();
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        // Only request code 10100 with result code 10101 is handed to the Tencent handler, wrapped
        // in a QQLoginListener around the helper's login callback; super still runs for every
        // result.
        if (requestCode == 10100) {
            if (resultCode == 10101) {
                ShareConfig.getTencent(this).handleLoginData(data, new QQLoginListener(this, helper.getLoginCallback()));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSucceeded(boolean isHtml, String url) {
        this.loadedUrl = url;
        if (isHtml) {
            // Example: with a picked version "2", the reload URL becomes loginBaseUrl followed by
            // "2/login.html".
            String factVersion = OfflineLoginVersions.pickLatestVersion(appChannel);
            StringBuilder sb = new StringBuilder();
            sb.append(loginBaseUrl).append(factVersion).append("/login.html");
            String reloadUrl = sb.toString();
            webView.loadUrl(reloadUrl);
            // The history clear in onPageFinished2 keeps back from returning to whatever page was
            // shown before this reload.
            needsClearHistory = true;
            LoadingDialogManager.getInstance().dismiss();
            LogUtils.infoCaller("reload offline:" + reloadUrl);
        }
        // Runs for HTML and non-HTML results alike, removing the folder of the previously stored
        // version.
        clearPreviousVersion();
    }

    @Override
    public void onFailed(boolean isHtml, String url) {
        this.loadedUrl = url;
        // An empty URL or a non-HTML failure leaves the web view showing what it had.
        if (!TextUtils.isEmpty(loadedUrl)) {
            if (isHtml) {
                webView.loadUrl(url);
                needsClearHistory = true;
                LoadingDialogManager.getInstance().dismiss();
            }
        }
    }

    private void clearPreviousVersion() {
        // The "previous_login_html_version" preference names a subfolder of the offline login
        // directory; an empty value means there is nothing to delete.
        String previousVersion = PrefsHelper.getString2("previous_login_html_version", "");
        if (TextUtils.isEmpty(previousVersion)) {
            return;
        }
        String dirPath = OfflineLoginDir.getOfflineLoginPath(this) + "/" + previousVersion;
        File dir = new File(dirPath);
        if (dir.exists()) {
            FileUtils.deleteDirectory(dirPath);
        }
    }

    @Override
    public void onPageStarted2(WebView view, String url, Bitmap favicon) {
        hasLoadError = false;
    }

    @Override
    public void onReceivedError2(WebView view, int errorCode, String description, String failingUrl) {
        hasLoadError = true;
        // The error page shows at once; failingUrl is kept for retry, and the history is cleared
        // when this load finishes.
        loadingErrorView.setVisibility(View.VISIBLE);
        this.failingUrl = failingUrl;
        needsClearHistory = true;
    }

    @Override
    public void onPageFinished2(WebView view, String url) {
        loadingErrorView.setVisibility(hasLoadError ? View.VISIBLE : View.GONE);
        if (needsClearHistory) {
            webView.clearHistory();
            needsClearHistory = false;
        }
    }

    @Override
    public void onReceivedTitle2(WebView view, String title) {

    }

    @Override
    public void onProgressChanged2(WebView view, int newProgress) {
        // The bar stays visible below 100 and is hidden once progress reaches 100.
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(newProgress);
    }

    @Override
    public boolean shouldOverrideUrlLoading2(WebView view, String url) {
        // Each navigation is loaded in this same view with extraHeaders, so links inside the login
        // page also carry the HJUserAgent header.
        view.loadUrl(url, extraHeaders);
        return true;
    }

    @Override
    public WebResourceResponse interceptUrl(WebView view, String url) {
        return null;
    }

    @Override
    public WebResourceResponse interceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == StringResources.ViewIds.web_view_retry_button) {
            // Retry has no effect until some load has failed and recorded its URL.
            if (!TextUtils.isEmpty(failingUrl)) {
                webView.loadUrl(failingUrl);
            }
        } else if (v.getId() == StringResources.ViewIds.close_button) {
            finish();
        }
    }

    private void bindTouchListener() {
        // Touches on the web view go to a SecretTapListener built on this activity.
        SecretTapListener secretTapListener = new SecretTapListener(this);
        webView.setOnTouchListener(secretTapListener);
    }
}
