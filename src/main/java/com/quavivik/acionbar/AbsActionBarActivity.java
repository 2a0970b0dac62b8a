/*
 * Base activity that puts an action bar above each screen's content. onCreate runs a fixed
 * sequence: initWindow, then setContentView with the subclass layout, then findContentContainer
 * and createActionBarViews, then listener wiring. The subclass hooks look views up in the layout,
 * so they only work once that layout is set. The first setContentView call becomes the window
 * root. Every later call adds its view to the content container instead. The static helpers let
 * other code read and write an instance's private click timestamp and read its click flag.
 */
package com.quavivik.acionbar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ActionBarClickListener;
import app.core.ActivityBackClickListener;
import app.core.BackClickListener;
import app.core.DoubleBackClickListener;

public abstract class AbsActionBarActivity extends FragmentActivity {

    /**
     * Reads the private timestamp of the given activity, so code outside the class can get it
     * without an instance method.
     */
    public static long getLastTimestamp(AbsActionBarActivity activity) {
        return activity.lastTimestamp;
    }

    /**
     * Stores the timestamp on the given activity and returns the value just stored.
     */
    public static long setLastTimestamp(AbsActionBarActivity activity, long lastTimestamp) {
        activity.lastTimestamp = lastTimestamp;
        return activity.lastTimestamp;
    }

    public static boolean isClickDisabled(AbsActionBarActivity activity) {
        return activity.clickDisabled;
    }

    /**
     * Inner class, so each instance is tied to its activity; setActionBarColor uses this to read
     * rootView directly.
     */
    public class ActionBarViews {
        private View rootView;
        private ViewGroup customContainer;
        private ImageView backIcon;
        private ImageView actionIcon;
        private ImageView actionIcon2;
        private TextView actionText;
        private TextView titleText;
        private View backTitleMarginView;
        private View shadowView;

        public ActionBarViews(View rootView, ViewGroup customContainer, ImageView backIcon, ImageView actionIcon, ImageView actionIcon2,
                              TextView actionText, TextView titleText, View backTitleMarginView, View shadowView) {
            this.rootView = rootView;
            this.customContainer = customContainer;
            this.backIcon = backIcon;
            this.actionIcon = actionIcon;
            this.actionIcon2 = actionIcon2;
            this.actionText = actionText;
            this.titleText = titleText;
            this.backTitleMarginView = backTitleMarginView;
            this.shadowView = shadowView;

            // Every child except actionIcon2 must be non-null; otherwise construction fails at
            // once with a NullPointerException.
            if (this.rootView == null || this.customContainer == null || this.backIcon == null ||
                    this.actionIcon == null || this.actionText == null || this.backTitleMarginView == null ||
                    this.shadowView == null || this.titleText == null) {
                throw new NullPointerException("one of the children in actionbar is null");
            }
        }

        public View getRootView() {
            return rootView;
        }

        public ImageView getBackIcon() {
            return backIcon;
        }

        public ImageView getActionIcon() {
            return actionIcon;
        }

        public ImageView getActionIcon2() {
            return actionIcon2;
        }

        public TextView getActionText() {
            return actionText;
        }

        public TextView getTitleText() {
            return titleText;
        }
    }

    /**
     * Receives every view passed to setContentView after the first; it is null until onCreate
     * calls findContentContainer.
     */
    private ViewGroup contentContainer;

    /**
     * Null until the first setContentView call; that null test decides between setting the window
     * root and adding to the container.
     */
    private View contentView;

    private ActionBarViews actionBarViews;

    private boolean clickDisabled;

    private long lastTimestamp = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android throws if requestWindowFeature is called
        // after content has been added.
        initWindow();
        setContentView(getLayoutResId());
        contentContainer = findContentContainer();
        // Action bar views are found only after the layout is set; from here on setTitle and
        // setActionBarColor may use them.
        actionBarViews = createActionBarViews();

        // GONE removes the icon from layout, while INVISIBLE keeps the text's space reserved.
        actionBarViews.getActionIcon().setVisibility(View.GONE);
        actionBarViews.getActionText().setVisibility(View.INVISIBLE);

        // One listener instance is shared by the action icon and the action text, so both give the
        // same click behaviour.
        ActionBarClickListener ActionOnClickListener = new ActionBarClickListener(this);

        ActivityBackClickListener backOnClickListener = new ActivityBackClickListener(this);

        DoubleBackClickListener doubleBackListener = new DoubleBackClickListener(this);

        actionBarViews.getActionIcon().setOnClickListener(ActionOnClickListener);
        actionBarViews.getActionIcon2().setOnClickListener(backOnClickListener);
        actionBarViews.getRootView().setOnClickListener(doubleBackListener);
        actionBarViews.getActionText().setOnClickListener(ActionOnClickListener);
        actionBarViews.getBackIcon().setOnClickListener(new BackClickListener(this));
    }

    protected void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard on pause, using the window token of the focused view; if no view
        // has focus, nothing is done.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 获取actionbar所包含的view
     *
     * @return ActionBarViews 实例
     */
    public ActionBarViews getActionBarViews() {
        return actionBarViews;
    }

    /**
     * 设置actionbar的颜色
     */
    protected void setActionBarColor(int color) {
        // Uses actionBarViews, so it only works after onCreate has created it.
        actionBarViews.rootView.setBackgroundColor(color);
    }

    @Override
    public void setContentView(int layoutResID) {
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(layoutResID, null);
            super.setContentView(contentView);
        } else {
            // The layout is inflated with no parent, so layout_ attributes on its root are ignored
            // when it is added here.
            contentContainer.addView(getLayoutInflater().inflate(layoutResID, null));
        }
    }

    @Override
    public void setContentView(View view) {
        if (contentView == null) {
            contentView = view;
            super.setContentView(contentView);
        } else {
            contentContainer.addView(view);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (contentView == null) {
            contentView = view;
            super.setContentView(contentView, params);
        } else {
            contentContainer.addView(view, params);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is also written into the action bar text view, so calling this before onCreate
        // fails on a null actionBarViews.
        super.setTitle(title);
        actionBarViews.getTitleText().setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        actionBarViews.getTitleText().setText(titleId);
    }

    /**
     * Empty hooks that subclasses may override; the base class does nothing in them.
     */
    public void onActionBarAttached() {
    }

    public void onActionBarDetached() {
    }

    public void onActionBarUpdated() {
    }

    public void onActionBarButtonClick() {
    }

    /**
     * 设置activity的布局文件，布局文件应当包含一个ViewGroup
     */
    protected abstract int getLayoutResId();

    /**
     * 创建activity的ActionBarView实例
     */
    protected abstract ActionBarViews createActionBarViews();

    /**
     * 找到一个可容纳contentView的容器
     */
    protected abstract ViewGroup findContentContainer();
}
