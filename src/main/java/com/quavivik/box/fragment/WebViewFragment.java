/*
 * Generic fragment that loads the URL passed in its arguments under BUNDLE_KEY_URL into a WebView
 * with JavaScript and pinch zoom enabled. Link navigation stays inside the same view, and
 * onDestroy detaches and destroys it.
 */
package com.quavivik.box.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.quavivik.box.R;
import com.lidroid.xutils.view.annotation.ViewInject;

import app.core.BaseFragment;

/**
 * 通用WebViewFragment
 */
public class WebViewFragment extends BaseFragment {

    /**
     * Argument key that callers use to pass the page URL.
     */
    public static final String BUNDLE_KEY_URL = "url";

    @ViewInject(R.id.contentWebv)
    private WebView     mWebv;
    @ViewInject(R.id.containerLinl)
    private LinearLayout containerLinl;

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_web;
    }

    @Override
    public void initView() {
        super.initView();

        WebSettings settings = mWebv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom works without the on-screen zoom buttons.
        settings.setDisplayZoomControls(false);

        mWebv.setWebChromeClient(new WebChromeClient() {});
        mWebv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL and returning true keeps every followed link inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // getArguments must be non-null here. A missing URL leaves the view blank.
        String url = getArguments().getString(BUNDLE_KEY_URL);
        if (url != null)
            mWebv.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        if (mWebv != null) {
            // The WebView is removed from its parent before destroy, and the field is nulled so a
            // second onDestroy skips this block.
            containerLinl.removeView(mWebv);
            mWebv.removeAllViews();
            mWebv.destroy();
            mWebv = null;
        }

        super.onDestroy();
    }
}
