/*
 * Process-wide helper for WebView setup that toggles remote debugging of web content and registers
 * a JsBridge on a WebView under the script name HJApp. The single instance is created lazily with
 * double-checked locking.
 */
package app.core;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebView;

public class WebViewHelper {
    private static volatile WebViewHelper instance;

    private WebViewHelper(){

    }

    public static WebViewHelper getInstance(){
        if(instance == null){
            synchronized (WebViewHelper.class){
                if(instance == null){
                    instance = new WebViewHelper();
                }
            }
        }

        return instance;
    }

    public void setDebugEnabled(boolean enabled){
        // The debugging switch exists only from KitKat on, so on older versions this call does
        // nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(enabled);
        }
    }

    @SuppressLint("AddJavascriptInterface")
    public <T extends JsBridge> void addJsBridge(WebView webView, T jsBridge){
        if(jsBridge != null) {
            // Pages reach the bridge as window.HJApp, and only its @JavascriptInterface methods
            // are callable; a null bridge leaves the WebView unchanged.
            webView.addJavascriptInterface(jsBridge, "HJApp");
        }
    }
}
