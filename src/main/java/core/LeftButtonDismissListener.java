package core;

import android.view.View;

import com.quavivik.framework.studytool.widget.CommonDialog;

/**
 * The dialog's default left button: closes it.
 */
public class LeftButtonDismissListener implements View.OnClickListener {
    final CommonDialog dialog;

    public LeftButtonDismissListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
