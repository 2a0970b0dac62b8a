/*
 * Shows one fragment page picked by number. The intent's "BUNDLE_KEY_PAGE" extra is mapped through
 * SimpleBackPage to a title and a fragment class. The fragment is created by reflection, given the
 * "BUNDLE_KEY_ARGS" bundle and added under the tag "FLAG_TAG". When the activity is recreated with
 * saved state, the fragment is found by that tag instead of being added twice. A custom action bar
 * holds the title and back button, swiping is off, and a touch-down within 300 ms of the last
 * accepted one is dropped.
 */
package com.quavivik.box.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quavivik.box.R;
import com.quavivik.box.bean.SimpleBackPage;

import java.lang.ref.WeakReference;

import app.core.ActivityFinishListener;
import app.core.DensityUtils2;

public class SimpleActivity extends SwipeActivity {

	protected TextView titleView;
	/**
	 * Held weakly, so this field does not keep the fragment alive once the fragment manager lets
	 * it go.
	 */
	protected WeakReference<Fragment> contentFragment;
	protected ImageButton backButton;

	/**
	 * -1 means no page has been chosen yet. A subclass that sets it before initData2 skips the
	 * intent extra; a missing extra gives page 0.
	 */
	protected int pageType = -1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_simple;
	}

	@Override
	protected void initData2(Bundle savedInstanceState) {
		super.initData2(savedInstanceState);

		if (pageType == -1) {
			pageType = getIntent().getIntExtra("BUNDLE_KEY_PAGE", 0);
		}
		// The tag lookup runs only with saved state. On a fresh start the page is always built
		// new.
		Fragment restored = savedInstanceState != null
				? getSupportFragmentManager().findFragmentByTag("FLAG_TAG") : null;
		if (restored == null) {
			showPageFragment(pageType, getIntent());
		} else {
			contentFragment = new WeakReference<Fragment>(restored);
			// The restored fragment keeps its own state, so only the title is set again from the
			// page number.
			SimpleBackPage page = SimpleBackPage.getPageByValue(pageType);
			if (titleView != null && page != null) {
				titleView.setText(page.getmTitle());
			}
		}
		// Swipe is turned off on both the new and the restored path.
		setSwipeEnabled(false);
	}

	@Override
	protected void setupActionBar(ActionBar actionBar) {
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setCustomView(R.layout.actionbar_simple);
		titleView = (TextView) actionBar.getCustomView().findViewById(R.id.textView4);
		backButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.imageButton2);
		// Without home-up, the back button is hidden and the title comes from getActionBarTitleResId
		// when that is nonzero.
		if(shouldShowHomeUp()) {
			backButton.setOnClickListener(new ActivityFinishListener(this));
		} else {
			backButton.setVisibility(View.GONE);
			int resId = getActionBarTitleResId();
			if(resId != 0){
				titleView.setText(resId);
			}
		}
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			actionBar.setElevation(0.0f);
		}
	}

	/**
	 * A null or empty title is ignored and the current text stays.
	 */
	public void setTitleText(String title){
		if(!TextUtils.isEmpty(title)){
			titleView.setText(title);
		}
	}
	
	public void hideBackButton(){
		// The title gets 10 dp of left padding to make up for the hidden button.
		titleView.setPadding(DensityUtils2.dpToPx(10.0f),0,0,0);
		backButton.setVisibility(View.GONE);
	}

	public void setBackButtonVisible(boolean visible){
		backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Throws if the intent is null or the page number is unknown. Creating the fragment needs its
	 * class to have a public no-argument constructor. Any failure there is rethrown as
	 * IllegalArgumentException naming the page number.
	 */
	protected void showPageFragment(int page, Intent bundle) {
		if (bundle == null) {
			throw new RuntimeException("you must provide a page info to display");
		}
		SimpleBackPage page2 = SimpleBackPage.getPageByValue(page);
		if (page2 == null) {
			throw new IllegalArgumentException("can not find page by value:"
					+ page);
		}
		
		if(titleView != null){
			titleView.setText(page2.getmTitle());
		}
		
		try {
			Fragment fragment = (Fragment) page2.getmClz().newInstance();
			Bundle bundle2 = bundle.getBundleExtra("BUNDLE_KEY_ARGS");
			if (bundle2 != null) {
				fragment.setArguments(bundle2);
			}
			
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.container, fragment, "FLAG_TAG");
			// Allowing state loss lets the page be added even after the activity has saved its
			// state.
			fragmentTransaction.commitAllowingStateLoss();

			contentFragment = new WeakReference<Fragment>(fragment);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("generate fragment error. by value:" + page);
		}
	}
	
	/**
	 * Always true here, so the back button finishes the activity; a subclass can return false to
	 * hide it.
	 */
	@Override
	protected boolean shouldShowHomeUp() {
		return true;
	}
	
	@Override
	public void bindListeners() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {

	}
	
	private long lastTouchTime = 0;

	/**
	 * Same rule as the main screen: a down within 300 ms of the last accepted one is rejected, and
	 * only accepted downs update the time.
	 */
	private boolean isRapidTouch() {
		long currTime = System.currentTimeMillis();
		if (currTime - lastTouchTime <= 300) {
			return true;
		}
		lastTouchTime = currTime;
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN && isRapidTouch()) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
