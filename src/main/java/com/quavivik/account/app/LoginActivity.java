/*
 * Login screen that shows a web login page in a JSWebView and serves that page from local offline
 * copies. initViews wires the JS bridge, loads the versioned offline URL with an extra user-agent
 * header, and starts AuthManager's async step. That step's success or failure callback may reload
 * the page and clear history. Requests under offlineBaseUrl are answered from bundled assets when
 * their version folder equals currentVersion, otherwise from the offline directory on storage.
 * Page callbacks toggle the error page and progress bar, and back walks web history before
 * closing.
 */
package com.quavivik.account.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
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
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.core.AccountController;
import app.core.AccountJsBridge;
import app.core.AssetUtils;
import app.core.AuthManager;
import app.core.FileUtils;
import app.core.HJSdk;
import app.core.LoadingDialogManager;
import app.core.LoginManager;
import app.core.LoginTapListener;
import app.core.LogUtils;
import app.core.MimeTypes;
import app.core.OfflineLoginDir;
import app.core.OfflineLoginVersions;
import app.core.PrefsHelper;
import app.core.ShareConfig;
import app.core.StringResources;
import app.core.UserManager;
import app.core.WebViewHelper;

public class LoginActivity extends BaseActivity implements AuthManager.ResultListener, JSWebView.JSWebSettingsCallback, View.OnClickListener, AccountJsBridge.CloseHandler {
    private JSWebView webView;
    /**
     * Read before super.onCreate, because super.onCreate calls initViews, which builds the first
     * URL from this version.
     */
    public String currentVersion;
    protected String offlinePage = "/login.html";
    /**
     * Prefix that marks a request for local serving; buildLoginUrl, onSucceeded and
     * interceptOfflineRequest all build on it.
     */
    public String offlineBaseUrl = "http://pass.example/loginapp/offlineLogin/";
    private String failingUrl;
    private ProgressBar progressBar;
    private View errorPage;
    private ImageButton closeButton;
    private String lastUrl;
    /**
     * Set by onReceivedError2 and reset by onPageStarted2, so it describes only the current page
     * load.
     */
    private boolean loadFailed;
    private Button retryButton;
    private HashMap<String, String> extraHeaders;
    /**
     * When true, the next finished page clears web history, so back cannot return to pages loaded
     * before a reload.
     */
    private boolean needsReload;
    private int reloadCount;
    private long timestamp = 0;

    /**
     * These static accessors for timestamp and reloadCount expose the fields to any code holding
     * an instance.
     */
    public static long getTimestamp(LoginActivity activity) {
        return activity.timestamp;
    }

    public static void setTimestamp(LoginActivity activity, long timestamp) {
        activity.timestamp = timestamp;
    }

    public static int getReloadCount(LoginActivity activity) {
        return activity.reloadCount;
    }

    public static void setReloadCount(LoginActivity activity, int reloadCount) {
        activity.reloadCount = reloadCount;
    }

    public static void incrementReloadCount(LoginActivity activity) {
        activity.reloadCount++;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        currentVersion = OfflineLoginVersions.readOfflineLoginVersion(this);
        super.onCreate(savedInstanceState);
    }

    @Override public int getLayoutId() {
        return StringResources.LayoutIds.activity_js_webview_login;
    }

    @Override
    public void initViews() {
        // The web page replaces the shared action bar; closeButton finishes the screen instead.
        hideActionBar();
        applyIntentTrial();
        findViews();
        bindListeners();

        // The bridge singleton is pointed at this activity as its context, close handler and JS
        // callback target, so an action from the page reaches onAction and finishes this screen.
        WebViewHelper.getInstance().addJsBridge(webView, AccountJsBridge.getInstance2());
        AccountJsBridge.getInstance2().setContext(this);
        AccountJsBridge.getInstance2().setCloseHandler(this);
        AccountJsBridge.getInstance2().setJsCallback(webView);
        webView.setActivity(this);
        webView.setJSWebSettingsCallback(this);

        extraHeaders = new HashMap<String, String>();
        // The same header map is sent with the first load and with every link navigation in
        // shouldOverrideUrlLoading2.
        extraHeaders.put("HJUserAgent", HJSdk.getInstance().getUserAgent());

        webView.loadUrl(buildLoginUrl(), extraHeaders);

        AuthManager.getInstance().setContext(this);
        // The offline login path is passed as both arguments; this activity is registered right
        // after as the result listener that receives onSucceeded or onFailed.
        AuthManager.getInstance().loginAsync(this, OfflineLoginDir.getOfflineLoginPath(this), OfflineLoginDir.getOfflineLoginPath(this));
        AuthManager.getInstance().setResultListener(this);

        setTouchListener();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    private void findViews() {
        webView = (JSWebView) findViewById(StringResources.ViewIds.js_web_view);
        retryButton = (Button) findViewById(StringResources.ViewIds.web_view_retry_button);
        progressBar = (ProgressBar) findViewById(StringResources.ViewIds.progress_bar);
        errorPage = findViewById(StringResources.ViewIds.login_web_view_loading_error_page);
        closeButton = (ImageButton) findViewById(StringResources.ViewIds.close_button);
    }

    private void applyIntentTrial() {
        if (getIntent().getExtras() != null) {
            // Runs only when the intent carries extras; a missing "with_trial" then falls back to
            // the stored preference, which defaults to true, so extras without the flag and no
            // stored value enable trial.
            boolean supportTrial = getIntent().getBooleanExtra("with_trial", PrefsHelper.getBoolean2("is_support_trial", true));
            if (supportTrial) {
                UserManager.getInstance().enableTrial();
            } else {
                UserManager.getInstance().disableTrial();
            }
        }
    }

    /**
     * With picked version V this returns offlineBaseUrl + "V" + "/login.html"; the base already
     * ends with a slash, so the version becomes one path folder.
     */
    public String buildLoginUrl() {
        String newVersion = OfflineLoginVersions.pickLatestVersion(currentVersion);
        return offlineBaseUrl + newVersion + offlinePage;
    }

    @Override
    public void onBackPressed() {
        // Without web history, or at the first entry, the screen closes and any registered logout
        // listener gets onLogoutComplete.
        if (webView != null && webView.canGoBack()) {
            LogUtils.infoCaller(webView.getUrl());

            String backUrl = webView.getUrl();
            WebBackForwardList backForwardList = webView.copyBackForwardList();

            if (backForwardList != null && backForwardList.getCurrentIndex() > 0) {
                // Example: history A, B, B with current index 2 on B counts 2, because index 0 is
                // never checked, so goBackOrForward(-2) lands on A and skips duplicate entries of
                // one page in a single press.
                int count = 0;

                // count history entries back from the current position that carry the current URL
                for (int i = backForwardList.getCurrentIndex(); i > 0; i--) {
                    WebHistoryItem item = backForwardList.getItemAtIndex(i);
                    if (item == null || !TextUtils.equals(item.getUrl(), backUrl)) {
                        break;
                    } else {
                        count += 1;
                    }
                }

                if (count > 0) {
                    webView.goBackOrForward(-count);
                } else {
                    webView.goBack();
                }
            } else {
                super.onBackPressed();
                if (UserManager.getInstance().getLogoutListener() != null) {
                    UserManager.getInstance().getLogoutListener().onLogoutComplete();
                }
            }
        } else {
            super.onBackPressed();
            if (UserManager.getInstance().getLogoutListener() != null) {
                UserManager.getInstance().getLogoutListener().onLogoutComplete();
            }
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LoginManager manager = LoginManager.getInstance();
        AccountController helper = manager.getHelper();

        // Same result routing as BaseLoginActivity, but through the helper held by LoginManager,
        // because this class has no controller of its own.
        SsoHandler ssoHandler = helper.getSsoHandler();
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        if (requestCode == 10100 && resultCode == 10101) {
            ShareConfig.getTencent(this).handleLoginData(data, new QQLoginListener(this, helper.getLoginCallback()));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSucceeded(boolean isLocalLoaded, String url) {
        this.lastUrl = url;
        // Only a locally loaded result reloads the newest offline version's login page; the flag
        // clears history once that page finishes, and the loading dialog closes.
        if (isLocalLoaded) {
            String latestVersion = OfflineLoginVersions.pickLatestVersion(currentVersion);

            String newUrl = offlineBaseUrl + latestVersion + "/login.html";
            webView.loadUrl(newUrl);
            needsReload = true;
            LoadingDialogManager.getInstance().dismiss();
            LogUtils.infoCaller("reload offline:" + newUrl);
        }

        // Old-version cleanup runs on every success, local or not.
        clearOfflineCache();
    }

    @Override
    public void onFailed(boolean isLocalLoaded, final String url) {
        this.lastUrl = url;
        // On failure the returned URL is loaded only if it is non-empty and the result was loaded
        // locally.
        if (!TextUtils.isEmpty(lastUrl) && isLocalLoaded) {
            webView.loadUrl(url);
            needsReload = true;
            LoadingDialogManager.getInstance().dismiss();
        }
    }

    private void clearOfflineCache() {
        // An empty stored previous version means nothing to delete; otherwise, for example with
        // version P, the folder offline path + "/P" is removed if it exists.
        String previousVersion = PrefsHelper.getString2("previous_login_html_version", "");
        if (TextUtils.isEmpty(previousVersion)) {
            return;
        }
        String oldVersionDir = OfflineLoginDir.getOfflineLoginPath(this) + "/" + previousVersion;
        File oldVersionFile = new File(oldVersionDir);
        if (oldVersionFile.exists()) {
            FileUtils.deleteDirectory(oldVersionDir);
        }
    }

    @Override
    public void onPageStarted2(WebView view, String url, Bitmap favicon) {
        loadFailed = false;
    }

    @Override
    public void onReceivedError2(WebView view, int errorCode, String description, String failingUrl) {
        loadFailed = true;
        errorPage.setVisibility(View.VISIBLE);
        this.failingUrl = failingUrl;
        needsReload = true;
    }

    @Override
    public void onPageFinished2(WebView view, String url) {
        // The error page follows loadFailed, so an error reported during this load keeps it
        // visible after the page finishes.
        errorPage.setVisibility(loadFailed ? View.VISIBLE : View.GONE);

        if (needsReload) {
            webView.clearHistory();
            needsReload = false;
        }
    }


    @Override public void onReceivedTitle2(WebView view, String title) {

    }

    @Override public void onProgressChanged2(final WebView view, final int newProgress) {
        // For example, progress 60 shows the bar at 60, and progress 100 hides it.
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(newProgress);
    }

    @Override
    public boolean shouldOverrideUrlLoading2(WebView view, String url) {
        // Each navigation is reloaded here with extraHeaders, and true is returned so the WebView
        // does not load the link itself.
        view.loadUrl(url, extraHeaders);
        return true;
    }

    @Override
    public WebResourceResponse interceptUrl(WebView view, String url) {
        // Returning null lets the WebView fetch the URL normally; only URLs that contain the
        // offline prefix are answered locally.
        if (url.contains(offlineBaseUrl)) {
            return interceptOfflineRequest(url);
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse interceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Adds the header to this request's header map before routing it.
        request.getRequestHeaders().put("HJUserAgent", HJSdk.getInstance().getUserAgent());
        if (url.contains(offlineBaseUrl)) {
            return interceptOfflineRequest(url);
        }

        return null;
    }

    private WebResourceResponse interceptOfflineRequest(String url) {
        LogUtils.infoTrace();
        // Example: prefix + "V/js/a.js#top" yields "V/js/a.js"; everything after '#' is dropped.
        String fileName = url.substring(offlineBaseUrl.length(), url.length()).split("#")[0];
        LogUtils.infoCaller("handleRequest url:" + url + ",fileName:" + fileName + ",currentVersion:" + OfflineLoginVersions.pickLatestVersion(currentVersion));
        InputStream inputStream = null;
        // The first path segment is compared with currentVersion, not with the picked latest
        // version. A match reads from the bundled assets; anything else reads from the offline
        // directory on storage.
        if (TextUtils.equals(fileName.split("/")[0], currentVersion)) {
            inputStream = AssetUtils.openAsset(this, fileName);
            LogUtils.infoCaller("read offline assert file:" + fileName);
        } else {
            try {
                String offlineDir = OfflineLoginDir.getOfflineLoginPath(this);
                String offlineFullFileName = offlineDir + "/" + fileName;
                File file = new File(offlineFullFileName);
                // The file is opened only when its canonical path lies inside the offline
                // directory; otherwise inputStream stays null.
                if (isInsideDirectory(new File(offlineDir), file)) {
                    inputStream = new FileInputStream(file);
                    LogUtils.infoCaller("read offline sdcard file:" + offlineFullFileName);
                }
            } catch (FileNotFoundException e) {
                // A missing file is printed and also leaves the stream null.
                e.printStackTrace();
            }
        }

        // A null result falls back to a normal WebView load of the URL.
        if (inputStream == null) {
            return null;
        }

        // The extension is the text after the last dot, so "a.js" gives "js". It is looked up in
        // the table read from mime.txt, which is loaded again on each intercepted request.
        String[] list = fileName.split("\\.");
        String extension = list[list.length - 1];

        Map<String, String> mimetypes = MimeTypes.loadMimeTypes(this, "mime.txt");
        String mimeType = mimetypes.get(extension);

        return new WebResourceResponse(mimeType, "UTF-8", inputStream);
    }

    /**
     * Canonical paths resolve ".." and symbolic links, so base /d/off with the name "../x" becomes
     * /d/x and fails the prefix test. The appended separator keeps a sibling such as /d/off2/x
     * from matching /d/off. Any IOException counts as outside.
     */
    private static boolean isInsideDirectory(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Android requires NEW_TASK when an activity is started from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == StringResources.ViewIds.web_view_retry_button) {
            // Does nothing until an error has recorded a failing URL.
            if (!TextUtils.isEmpty(failingUrl)) {
                webView.loadUrl(failingUrl);
            }
        } else if (view.getId() == StringResources.ViewIds.close_button) {
            finish();
        }
    }

    @Override
    public void onAction(AccountJsBridge.Action action) {
        finish();
    }

    private void setTouchListener() {
        webView.setOnTouchListener(new LoginTapListener(this));
    }
}
