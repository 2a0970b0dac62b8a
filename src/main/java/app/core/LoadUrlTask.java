/*
 * Runnable that loads its stored URL into a JSWebView when run, skipping null or empty URLs so the
 * view keeps its current page.
 */
package app.core;

import android.text.TextUtils;

import com.quavivik.js.JSWebView;

public class LoadUrlTask implements Runnable {
    final JSWebView view;
    final String url;

    public LoadUrlTask(JSWebView data, String url) {
        view = data;
        this.url = url;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(url)) {
            view.loadUrl(url);
        }
    }
}
