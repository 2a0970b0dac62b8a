package com.quavivik.box.ui;

import android.view.MotionEvent;

import com.quavivik.box.base.BaseActivity;

import app.core.SwipeGestureDetector;

/**
 * A screen that closes on a swipe to the right while swiping is enabled. onPageStart and
 * onPageEnd are called as the screen resumes and pauses.
 */
public abstract class SwipeActivity extends BaseActivity {

    private boolean swipeEnabled = true;

    private final SwipeGestureDetector swipeDetector = new SwipeGestureDetector() {
        @Override
        public void onSwipeRight() {
            if (isSwipeEnabled()) {
                finish();
            }
        }
    };

    protected void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    protected boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        swipeDetector.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart();
    }

    @Override
    protected void onPause() {
        onPageEnd();
        super.onPause();
    }

    public void onPageStart() {
    }

    public void onPageEnd() {
    }
}
