/*
 * A horizontal row that turns ToolItem records into equally weighted HJToolsEntryItemView
 * children, with a vertical divider drawable between them. Each child's clicks are wrapped in an
 * ItemClickWrapper holding this view and the child. The listener registered through
 * setOnItemClickListener is exposed to that wrapper by the static getItemClickListener.
 * Construction also sets up ToastHelper and FileManager.appContext, which the child items rely on.
 * Detaching the row from the window calls DownloadManager's unregisterListener.
 */
package com.quavivik.framework.studytool.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quavivik.framework.studytool.entity.ToolItem;

import app.core.AppResources2;
import core.DownloadManager;
import app.core.FileManager;
import core.ItemClickWrapper;
import app.core.ToastHelper;

/**
 * 应用业务工具集合导流视图，通过{@link #addItems(ToolItem...)}添加工具，
 * 通过{@link #setOnItemClickListener(ItemClickListener)}监听Item点击事件
 */
public class HJToolDownloadView extends LinearLayout {

    /**
     * Holds the application context when an Activity is passed in, so the helpers initialized in
     * init are never handed the Activity itself.
     */
    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Records the last value given to setDivideLineShow; dividers start out shown.
     */
    private boolean dividerVisible = true;

    /**
     * 获取指定视图的Item点击事件监听器，供Item点击包装类使用
     */
    public static ItemClickListener getItemClickListener(HJToolDownloadView view) {
        // Returns null until setOnItemClickListener has been called.
        return view.itemClickListener;
    }

    /**
     * Adapter点击事件回调接口
     */
    public interface ItemClickListener {
        public void onItemClick(HJToolsEntryItemView itemView);
    }

    public HJToolDownloadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public HJToolDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HJToolDownloadView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        if (context instanceof Activity) {
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        Drawable dividerDrawable = getResources().getDrawable(AppResources2.DrawableRes.st_divider_line_vertical);
        setDividerDrawable(dividerDrawable);

        // 初始化各工具类
        ToastHelper.init(this.context);
        // Only the first instance to run sets this shared field; later instances leave the
        // existing context in place.
        if (FileManager.appContext == null) {
            FileManager.appContext = this.context;
        }
    }

    /**
     * 添加工具到集合中
     *
     * @param toolItems 工具Item集合
     */
    public void addItems(ToolItem... toolItems) {
        // A null array adds nothing, and null entries are skipped inside addItem.
        if (toolItems != null) {
            for (ToolItem toolItem : toolItems) {
                addItem(toolItem);
            }
        }
    }

    private void addItem(ToolItem toolItem) {
        if (toolItem != null) {
            // The child is given getContext(), which is the context passed to the constructor,
            // possibly an Activity, rather than the stored application context.
            HJToolsEntryItemView item = new HJToolsEntryItemView(getContext());
            // The item's setOnClickListener override keeps this wrapper as a secondary listener,
            // so it runs after the item's own state-based click handling.
            item.setOnClickListener(new ItemClickWrapper(this, item));
            item.bind(
                    toolItem.getPackageName(),
                    toolItem.getToolScheme(),
                    toolItem.getToolName(),
                    toolItem.getToolIconRes(),
                    toolItem.getToolAppUrl(),
                    toolItem.getDownloadIconRes());
            // Every child gets weight 1, so the row's width is split evenly: three items each take
            // a third.
            addView(item, new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * 设置Item点击事件监听器
     *
     * @param itemClickListener Item点击事件监听器
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Each child registers itself with the DownloadManager singleton when it is constructed.
        // This no-argument unregister call runs before the view finishes detaching.
        DownloadManager.getInstance().unregisterListener();
        super.onDetachedFromWindow();
    }

    public void setDivideLineShow(boolean visiable) {
        this.dividerVisible = visiable;
        // SHOW_DIVIDER_NONE removes every divider, including the ones between existing children.
        setShowDividers(visiable ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
    }
}
