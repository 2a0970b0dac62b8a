/*
 * Base template for the app's activities: onCreate keeps the activity as context, creates a
 * FeedbackAgent, runs preInit, sets the content view only when getLayoutId is nonzero, then calls
 * initViews, initPresenter and initListeners in that order, so views exist before listeners are
 * wired.
 */
package com.quavivik.feedback.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.umeng.fb.FeedbackAgent;

public abstract class BaseActivity extends Activity {
    public Context             context;
    public FeedbackAgent       feedbackAgent;

    /**
     * Simple name of the concrete subclass, so log lines show which activity wrote them.
     */
    protected final String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        feedbackAgent = new FeedbackAgent(this);
        // preInit里面应自行完成要在加载布局之前做的事情
        preInit();
        if (getLayoutId() != 0)
        {
            setContentView(getLayoutId());
        }

        initViews();
        initPresenter();
        initListeners();
    }

    protected void preInit()
    {

    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initPresenter();

    protected abstract void initListeners();

    /**
     * Returns the view as whatever type the caller assigns it to; a ClassCastException caught here
     * is logged under tag and rethrown.
     */
    protected final <E extends View> E findView(int id)
    {
        try {
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            Log.e(tag, "Could not cast View to concrete class.", ex);
            throw ex;
        }
    }
}
