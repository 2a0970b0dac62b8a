/*
 * A WebView with JavaScript enabled that hands its context and itself to the JsBridge instance
 * from getInstance(), so the bridge can send results back and ask for the screen to close. Results
 * from the bridge arrive through onResult and are posted to the main thread as a LoadUrlTask. The
 * two inner clients forward page start, finish, error, progress, title, URL override and request
 * interception to one optional JSWebSettingsCallback. When no callback is set, each forwarded
 * event falls back to the WebView defaults. close() finishes the Activity given through
 * setActivity, and long presses are consumed.
 */
package com.quavivik.js;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.JsBridge;
import app.core.LoadUrlTask;
import app.core.StringCallback;

/**
 * Jsweb view with jsbridge
 */
@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class JSWebView extends WebView implements StringCallback, JsBridge.CloseCallback,
		View.OnLongClickListener {

	// Only close() reads this field; while it is null, a close request from the bridge does
	// nothing.
	public Activity activity;
	// Stays null until setJSWebSettingsCallback is called, so every forwarding method below checks
	// it first.
	private JSWebSettingsCallback callback;

	public JSWebView(Context context) {
		super(context);
		initWebView(context);
	}

	public JSWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWebView(context);
	}

	public JSWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWebView(context);
	}

	// All three constructors run this after super(), so every instance gets the same settings,
	// clients and bridge wiring.
	private void initWebView(Context context) {
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		getSettings().setJavaScriptEnabled(true);
		// Remote debugging is turned on only on API 19 or later, and only when the application is
		// built with FLAG_DEBUGGABLE set.
		if (Build.VERSION.SDK_INT >= 19
				&& (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);// remote
															// debugging
		}
		setWebViewClient(new JSWebViewClient());
		setWebChromeClient(new JSWebChromeClient());
		// Registers this view as the bridge's close callback, so a close request from the bridge
		// reaches close() below.
		JsBridge.getInstance().setContext(context);
		JsBridge.getInstance().setCloseCallback(this);
		setOnLongClickListener(this);
	}

	@Override
	public void onResult(String jsonializedResult) {
		// The result may arrive off the UI thread, and a WebView must be used on the main thread,
		// so the LoadUrlTask is posted to the main looper.
		new Handler(Looper.getMainLooper()).post(new LoadUrlTask(this,
				jsonializedResult));
	}
	
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void close() {
		if (activity != null) {
			activity.finish();
		}
	}

	@Override
	public boolean onLongClick(final View v) {

		return true;
	}

	class JSWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (callback != null) {
				callback.onProgressChanged2(view, newProgress);
			}
		}
		
		@Override
		public boolean onJsTimeout() {
			return super.onJsTimeout();
		}
		
		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, android.webkit.JsPromptResult result) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
		
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				android.webkit.JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}
		
		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				android.webkit.JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}
		
		@Override
		public boolean onJsBeforeUnload(WebView view, String url,
				String message, android.webkit.JsResult result) {
			return super.onJsBeforeUnload(view, url, message, result);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			if (callback != null) {
				callback.onReceivedTitle2(view, title);
			}
		}
	}

	class JSWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			
			// The callback is told before the superclass runs here, while onPageFinished calls the
			// superclass first.
			if (callback != null) {
				callback.onPageStarted2(view, url, favicon);
			}
			super.onPageStarted(view, url, favicon);
		}

		@SuppressLint("NewApi")
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (callback != null) {
				callback.onPageFinished2(view, url);
			}
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
		                                                  WebResourceRequest request) {
			// With a callback set, its answer is returned as is, even null, and super is skipped;
			// the String overload below instead falls back to super when the callback returns
			// null.
			if (callback != null) {
				return callback.interceptRequest(view, request);
			}
			return super.shouldInterceptRequest(view, request);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
				String url) {
			if (callback != null) {
				WebResourceResponse response = callback.interceptUrl(view, url);
				if (response != null) {
					return response;
				}
			}
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (callback != null) {
				// With a callback set, it alone decides: returning true stops the WebView from
				// loading the URL itself.
				return callback.shouldOverrideUrlLoading2(view, url);
			}
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			if (callback != null ) {
				callback.onReceivedError2(view, errorCode, description, failingUrl);
			}
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	/**
	 * Set JSWebSettings listener
     */
	public void setJSWebSettingsCallback(JSWebSettingsCallback callback) {
		// Passing null turns forwarding off again, and each event then takes the default WebView
		// path.
		this.callback = callback;
	}

	public interface JSWebSettingsCallback {

		/**
		 * Url intercept
         */
		WebResourceResponse interceptUrl(WebView view, String url);

		/**
		 * Request intercept
         */
		WebResourceResponse interceptRequest(WebView view, WebResourceRequest request);

		/**
		 * Fork of onPageFinished
         */
		void onPageFinished2(WebView view, String url);

		/**
		 * Fork of onPageStarted
         */
		void onPageStarted2(WebView view, String url, Bitmap bitmap);

		/**
		 * Fork of onProgressChanged
         */
		void onProgressChanged2(WebView view, int progress);

		/**
		 * Fork of shouldOverrideUrlLoading
         */
		boolean shouldOverrideUrlLoading2(WebView view, String url);

		/**
		 * Fork of onReceivedError
         */
		void onReceivedError2(WebView view, int errorCode, String description, String failingUrl);

		/**
		 * Fork of onReceivedTitle
         */
		void onReceivedTitle2(WebView view, String title);
	}
}
