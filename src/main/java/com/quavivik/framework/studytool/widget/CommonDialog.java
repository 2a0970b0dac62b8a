/*
 * Builds a dialog with no window title from a fixed layout, with a title, two description texts,
 * an image and two buttons. The constructor inflates the layout and looks up every view. Callers
 * then set the title and buttons and call showDialog. The left button starts out wired to a
 * LeftButtonDismissListener bound to this dialog, and any later setLeftButton call replaces it.
 */
package com.quavivik.framework.studytool.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AppResources2;
import core.LeftButtonDismissListener;

/**
 * 通用对话框样式
 *
 */
public class CommonDialog extends Dialog {
    /**
     * View references filled once by initViews; the setters below assume they are non-null, so the
     * layout must contain every looked-up id.
     */
    private ViewGroup bootContainer;
    private TextView titleView = null;
    private TextView firstDescriptionView = null;
    private TextView secondDescriptionView = null;
    private Button leftButton = null;
    private Button rightButton = null;
    private View topView;
    private View verticalLineView;
    private ImageView imageView;

    private Context context;

    public CommonDialog(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * 内容视图初始化
     */
    public void initViews() {

        //设置对话框顶部标题不显示
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable());
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // feature requests once content has been set.
        this.setContentView(AppResources2.LayoutRes.st_widget_dialog_alert);
        bootContainer = (ViewGroup) this.findViewById(AppResources2.IdRes2.common_dialog_boot);
        topView = this.findViewById(AppResources2.IdRes2.top_view);
        titleView = (TextView) this.findViewById(AppResources2.IdRes2.title);
        firstDescriptionView = (TextView) this.findViewById(AppResources2.IdRes2.first_description);
        secondDescriptionView = (TextView) this.findViewById(AppResources2.IdRes2.second_description);
        leftButton = (Button) this.findViewById(AppResources2.IdRes2.left_button);
        rightButton = (Button) this.findViewById(AppResources2.IdRes2.right_button);
        verticalLineView = this.findViewById(AppResources2.IdRes2.vertical_line_view);
        imageView = (ImageView) this.findViewById(AppResources2.IdRes2.imageview);
        // This default listener stays in place until setLeftButton installs a different one.
        leftButton.setOnClickListener(new LeftButtonDismissListener(this));
    }

    /**
     * 设置标题
     *
     * @param title 标题文字
     */
    @Override
    public void setTitle(CharSequence title) {
        // The window title is disabled, so both setTitle overloads put the text into the layout's
        // own title view and make it visible.
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
        titleView.setVisibility(View.VISIBLE);
    }


    /**
     * 设置左侧按钮文字以及对应的侦听器，默认为退出对话框侦听器
     *
     * @param text     按钮文字
     * @param listener 侦听器
     */
    public void setLeftButton(int text, View.OnClickListener listener) {
        leftButton.setText(text);
        leftButton.setOnClickListener(listener);
    }

    /**
     * 设置右侧按钮文字以及对应的侦听器
     *
     * @param text     按钮文字
     * @param listener 侦听器
     */
    public void setRightButton(int text, View.OnClickListener listener) {
        // Unlike the left button, the right button has no listener until this is called.
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
    }

    @Override
    public void show() {

        // Any exception from showing the window is printed and swallowed, so a failed show leaves
        // the dialog hidden and the caller is never told.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(boolean cancelable) {
        // Cancelable must be set before showing. With false, the back key and outside touches do
        // not dismiss the dialog, so the user must press a button.
        this.setCancelable(cancelable);
        show();
    }
}
