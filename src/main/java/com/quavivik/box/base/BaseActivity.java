package com.quavivik.box.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.lidroid.xutils.ViewUtils;
import com.quavivik.box.R;
import com.umeng.analytics.MobclickAgent;

import app.core.ActionBarHost;
import app.core.ActivityStack;
import app.core.AnalyticsTracker;

/**
 * Base for screens. It pushes itself onto ActivityStack in onCreate and pops itself in onDestroy,
 * and it reports every pause and resume to both analytics trackers.
 */
public abstract class BaseActivity extends ActionBarActivity implements
        View.OnClickListener, ActionBarHost {
    protected ActionBar actionBar;

    protected LayoutInflater inflater;

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().popActivity(this);
        super.onDestroy();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate and setContentView, and only when the subclass drops the
        // title.
        if (!shouldShowTitle()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushActivity(this);
        initParams();
        // A subclass that returns 0 gets no content view here and must set its own.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        actionBar = getSupportActionBar();
        inflater = getLayoutInflater();
        // The action bar is set up only when shouldShowTitle() is true, which is the same
        // condition that skips the call above.
        if (shouldShowTitle()) {
            setupActionBar(actionBar);
        }
        // Injection runs after setContentView so that annotated views can be found. The hooks
        // below may rely on the injected fields.
        ViewUtils.inject(this);
        initData2(savedInstanceState);
        initViews();
        initData();
        bindListeners();
    }

    /**
     * The screen's setup hooks, called in this order after the views are injected: initData2,
     * initViews, initData (load what the screen shows), bindListeners.
     */
    protected void initData2(Bundle savedInstanceState) {

    }

    protected void initViews() {

    }

    protected void initData() {

    }

    protected void bindListeners() {

    }

    /**
     * 初始化传入数据
     */
    protected void initParams() {

    }

    protected boolean shouldShowTitle() {
        return true;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getActionBarTitleResId() {
        return R.string.app_name;
    }

    protected boolean shouldShowHomeUp() {
        return false;
    }

    protected void setupActionBar(ActionBar actionBar) {
        if (actionBar == null) {
            return;
        }

        // This branch uses the field rather than the parameter. onCreate passes the field, so both
        // are the same object there.
        if (shouldShowHomeUp()) {
            // applied to the activity's own action bar field
            this.actionBar.setDisplayHomeAsUpEnabled(true);
            this.actionBar.setHomeButtonEnabled(true);
        } else {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
            actionBar.setDisplayShowHomeEnabled(false);
            int resId = getActionBarTitleResId();
            // A resource id of 0 leaves the title unchanged.
            if (resId != 0) {
                actionBar.setTitle(resId);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // There is no break here, so after onBackPressed the item still goes to super.
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.getInstance().onActivityPause(this);
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().onActivityResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {

        return super.onMenuOpened(featureId, menu);
    }
}
