/*
 * Forwards every click on the view it is attached to into the owning activity's
 * onActionBarButtonClick, whichever view was clicked.
 */
package app.core;

import android.view.View;

import com.quavivik.acionbar.AbsActionBarActivity;

/**
 * 自定义actionbar按钮点击事件的listener实现类, 将点击转交给activity处理
 */
public class ActionBarClickListener implements View.OnClickListener {
    final AbsActionBarActivity activity;

    public ActionBarClickListener(AbsActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onActionBarButtonClick();
    }
}
