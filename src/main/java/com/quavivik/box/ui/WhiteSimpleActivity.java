/*
 * Hosts one fragment chosen by an integer page value, which is looked up in SimpleBackPage to get
 * a title and a fragment class. On a fresh start, initData2 reads the page value from the intent
 * and calls showPage, which creates the fragment, passes it the "BUNDLE_KEY_ARGS" bundle and adds
 * it to the container under the tag "FLAG_TAG". On a restore, the fragment with that tag is reused
 * instead. setupActionBar fills titleView and backButton, which showPage and initData2 use only
 * when they are non-null.
 */
package com.quavivik.box.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.core.ActivityFinishListener;

import com.quavivik.box.R;
import com.quavivik.box.bean.SimpleBackPage;

import java.lang.ref.WeakReference;

public class WhiteSimpleActivity extends SwipeActivity {

    protected TextView titleView;
    protected WeakReference<Fragment> fragmentRef;
    protected ImageButton backButton;
    protected int pageValue = -1;

    @Override protected int getLayoutId() {
        return R.layout.activity_white_simple;
    }

    @Override protected void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // A subclass may set pageValue before initData2; only while it is still -1 is the intent read,
        // and a missing extra gives page 0.
        if (pageValue == -1) {
            pageValue = getIntent().getIntExtra("BUNDLE_KEY_PAGE", 0);
        }
        // The fragment manager is searched only on restore, using the same tag showPage adds
        // under, so a re-created fragment is reused rather than stacked under a second copy.
        Fragment restored = savedInstanceState != null
                ? getSupportFragmentManager().findFragmentByTag("FLAG_TAG") : null;
        if (restored == null) {
            showPage(pageValue, getIntent());
        } else {
            // Only a weak reference is kept, so this field alone does not keep the fragment
            // reachable.
            fragmentRef = new WeakReference<Fragment>(restored);
            SimpleBackPage page = SimpleBackPage.getPageByValue(pageValue);
            if (titleView != null && page != null) {
                titleView.setText(page.getmTitle());
            }
        }
        setSwipeEnabled(false);
    }

    @Override protected void setupActionBar(ActionBar actionBar) {
        //setup ActionBar
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setCustomView(R.layout.actionbar_white_simple);
        titleView = (TextView) actionBar.getCustomView().findViewById(R.id.textView4);
        backButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.imageButton2);
        // With the back button shown, a tap finishes the activity through ActivityFinishListener.
        // With it hidden, the title comes from getActionBarTitleResId, where 0 means leave the
        // title unset.
        if (shouldShowHomeUp()) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new ActivityFinishListener(this));
        } else {
            backButton.setVisibility(View.GONE);
            int resId = getActionBarTitleResId();
            if (resId != 0) {
                titleView.setText(resId);
            }
        }

        // setElevation exists on ActionBar only from API 21; zero removes the bar's shadow.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(0);
        }
    }

    protected void showPage(int pageValue, Intent intent) {
        // A null intent or an unknown page value throws before any fragment is created.
        if (intent == null) {
            throw new RuntimeException("you must provide a page info to display");
        }
        SimpleBackPage page = SimpleBackPage.getPageByValue(pageValue);
        if (page == null) throw new IllegalArgumentException("can not find page by value:" + pageValue);
        // titleView stays null until setupActionBar has run; until then the page title is not set
        // here.
        if (titleView != null) {
            titleView.setText(page.getmTitle());
        }
        // Any failure here is rethrown as IllegalArgumentException naming the page value, after
        // the stack trace is printed. Examples are a class without a public no-argument
        // constructor, or one that is not a Fragment.
        try {
            Fragment fragment = (Fragment) page.getmClz().newInstance();
            Bundle bundle = intent.getBundleExtra("BUNDLE_KEY_ARGS");
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, fragment, "FLAG_TAG");
            // commitAllowingStateLoss lets the add go through even after state is saved, at the
            // cost of the add being absent if the activity is restored from that state.
            transaction.commitAllowingStateLoss();
            fragmentRef = new WeakReference<Fragment>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("generate fragment error. by value:" + pageValue);
        }

    }


    @Override protected boolean shouldShowHomeUp() {
        // A missing extra shows the back button.
        return getIntent().getBooleanExtra("BUNDLE_KEY_HAS_BACK", true);
    }

    @Override
    public void onPageStart() {

    }

    @Override
    public void onPageEnd() {

    }

    @Override
    public void onClick(View v) {

    }
}
