/*
 * Base activity for the account screens: it builds a shared custom action bar and fixes the
 * startup order. onCreate registers the activity with ActivityStack, inflates the layout from
 * getLayoutId, and looks up and wires the action bar views. It then calls the subclass initViews
 * and finally applyTheme, so subclass views already exist when theming runs. onDestroy removes the
 * activity from the stack again, and pause and resume are reported to BiTracker.
 */
package com.quavivik.account.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.core.ActivityStack;
import app.core.BiTracker;
import app.core.StringResources;
import app.core.ThemeConfig;

public abstract class BaseActivity extends Activity {
    private View actionBar;
    private ImageButton backButton;
    private TextView titleView;
    private Button actionItemButton;
    /**
     * Result code that finishWithResult sets and that onActivityResult listens for, so a child
     * returning 100 makes this activity finish with 100 as well.
     */
    private int resultCode = 100;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushActivity(this);

        setContentView(getLayoutId());
        findViews();

        initViews();

        applyTheme();
    }

    /**
     * Uses all three action bar views without null checks, so the layout must contain the back
     * button, title and action item; this runs last in onCreate, after initViews.
     */
    protected void applyTheme() {
        backButton.setImageResource(ThemeConfig.iconBack);
        titleView.setTextColor(ThemeConfig.colorPrimary);
        actionItemButton.setTextColor(ThemeConfig.colorPrimaryDark);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored. For example, a child started with launchForResult that
        // calls finishWithResult returns 100, this activity then finishes with 100, and its own
        // caller does the same, unwinding the whole chain.
        if (resultCode == this.resultCode) {
            finishWithResult();
        }
    }

    @Override public void setTitle(int titleId) {
        // Falls back to the window title when no custom title view was found, or when this is
        // called before findViews has run.
        if (titleView == null) {
            super.setTitle(titleId);
        } else {
            titleView.setText(titleId);
        }
    }

    @Override public void setTitle(CharSequence title) {
        if (titleView == null) {
            super.setTitle(title);
        } else {
            titleView.setText(title);
        }
    }

    /**
     * Empty hook for the action item button; subclasses override it.
     */
    public void onActionItemClick(View view) {

    }

    private void findViews() {
        actionBar = findViewById(StringResources.ViewIds.action_bar);
        backButton = (ImageButton) findViewById(StringResources.ViewIds.action_bar_back);
        titleView = (TextView) findViewById(StringResources.ViewIds.action_bar_title);
        actionItemButton = (Button) findViewById(StringResources.ViewIds.action_bar_item);

        bindActionBarListeners();
    }

    public void hideActionBar() {
        if (actionBar != null) {
            actionBar.setVisibility(View.GONE);
        }
    }

    private void bindActionBarListeners() {
        // Listeners are bound only when the bar, the back button and the action item all exist;
        // the title view is not needed here.
        if (actionBar == null || backButton == null || actionItemButton == null) {
            return;
        }

        ActionBarClickListener listener = new ActionBarClickListener();
        backButton.setOnClickListener(listener);
        actionItemButton.setOnClickListener(listener);
    }

    public void finishWithResult() {
        setResult(resultCode);
        finish();
    }

    public void setActionItemVisible(boolean visible) {
        if (actionItemButton == null) {
            return;
        }
        actionItemButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void launchForResult(Intent intent) {
        // Request code 1 is fixed; onActivityResult does not check it.
        startActivityForResult(intent, 1);
    }

    @Override protected void onPause() {
        super.onPause();
        BiTracker.getInstance().onPause(this);
    }

    @Override protected void onResume() {
        super.onResume();
        BiTracker.getInstance().onResume(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().popActivity(this);
    }

    abstract protected int getLayoutId();

    abstract protected void initViews();

    class ActionBarClickListener implements View.OnClickListener {
        @Override public void onClick(View v) {

            if (v.getId() == StringResources.ViewIds.action_bar_back) {
                // Goes through onBackPressed, so subclass overrides such as web-history navigation
                // also apply to the bar's back button.
                onBackPressed();
            } else if (v.getId() == StringResources.ViewIds.action_bar_item) {
                onActionItemClick(v);
            }
        }
    }

}
