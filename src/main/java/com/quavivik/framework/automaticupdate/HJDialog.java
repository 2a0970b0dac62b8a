package com.quavivik.framework.automaticupdate;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.core.AppResourceIds;
import app.core.DialogCancelListener;
import app.core.DialogConfirmListener;
import app.core.DialogKeyListener;

/**
 * Dialog with a title, a message and a confirm and a cancel button. A button listener gets 2457
 * for confirm and -1 for cancel; without one a button only dismisses. Back and search don't close
 * it.
 */
public class HJDialog extends Dialog {

    public interface OnButtonClickListener {
        void onButtonClick(int whichButton);
    }

    private OnButtonClickListener listener;

    private final TextView titleView;
    private final TextView messageView;
    private final TextView confirmView;
    private final TextView cancelView;

    public static OnButtonClickListener getListener(HJDialog dialog) {
        return dialog.listener;
    }

    public HJDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResourceIds.LayoutIds.my_dialog);
        setCancelable(false);
        setOnKeyListener(new DialogKeyListener(this));
        titleView = (TextView) findViewById(AppResourceIds.ViewIds.title);
        messageView = (TextView) findViewById(AppResourceIds.ViewIds.description);
        confirmView = (TextView) findViewById(AppResourceIds.ViewIds.confirm);
        cancelView = (TextView) findViewById(AppResourceIds.ViewIds.cancel);
        confirmView.setOnClickListener(new DialogConfirmListener(this));
        cancelView.setOnClickListener(new DialogCancelListener(this));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /**
     * A null cancel text hides the cancel button.
     */
    public void setButtons(CharSequence confirm, CharSequence cancel) {
        confirmView.setText(confirm);
        cancelView.setVisibility(cancel == null ? View.GONE : View.VISIBLE);
        cancelView.setText(cancel);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}
