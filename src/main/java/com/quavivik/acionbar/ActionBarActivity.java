/*
 * Concrete action bar activity that gives the base class its layout, its content container and its
 * action bar views, and sizes the bar from a height in dp. After the base onCreate it reverses the
 * base visibility choice: the action text becomes GONE and the action icon INVISIBLE. The height
 * is read inside createActionBarViews, which runs during onCreate, so setActionBarHeight only
 * takes effect if it is called before super.onCreate.
 */
package com.quavivik.acionbar;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.DensityUtils2;
import app.core.ResourceIds2;

public class ActionBarActivity extends AbsActionBarActivity {
    private int actionBarHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBarViews().getActionText().setVisibility(View.GONE);
        getActionBarViews().getActionIcon().setVisibility(View.INVISIBLE);
    }

    @Override
    protected ViewGroup findContentContainer() {
        return (ViewGroup) findViewById(ResourceIds2.IdIds.base_content);
    }

    @Override
    protected int getLayoutResId() {
        return ResourceIds2.LayoutIds.action_bar_activity_layout;
    }

    @Override
    protected ActionBarViews createActionBarViews() {
        View actionBarView = findViewById(ResourceIds2.IdIds.base_action_bar);
        // Replaces the bar's layout params with full width and a pixel height, so the bar's parent
        // in the layout is treated as a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getActionBarHeight());
        actionBarView.setLayoutParams(params);

        return new ActionBarViews(actionBarView,
                (ViewGroup) findViewById(ResourceIds2.IdIds.base_action_bar_custom),
                (ImageView) findViewById(ResourceIds2.IdIds.base_action_bar_back_icon),
                (ImageView) findViewById(ResourceIds2.IdIds.base_action_bar_action_icon),
                (ImageView) findViewById(ResourceIds2.IdIds.base_action_bar_action_icon_2),
                (TextView) findViewById(ResourceIds2.IdIds.base_action_bar_action_txt),
                (TextView) findViewById(ResourceIds2.IdIds.base_action_bar_title),
                findViewById(ResourceIds2.IdIds.base_back_and_title_margin_view),
                findViewById(ResourceIds2.IdIds.action_bar_shadow));
    }

    /**
     * 设置ActionBar的高度，默认48dp
     */
    public void setActionBarHeight(int actionBarHeight) {
        this.actionBarHeight = actionBarHeight;
    }

    /**
     * 获取最终ActionBar的高度，选用指定高度，如果不存在则返回默认高度
     */
    public int getActionBarHeight() {
        // A stored 0 means unset and gives the 48 dp default; for example 56 is passed to
        // DensityUtils2.dpToPx as 56.
        return DensityUtils2.dpToPx(this.actionBarHeight == 0 ? 48.0F : this.actionBarHeight);
    }
}
