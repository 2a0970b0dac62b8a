package core;

import android.view.View;

import com.quavivik.framework.studytool.widget.CommonDialog;
import com.quavivik.framework.studytool.widget.HJToolsEntryItemView;

/**
 * The cancel button of a tool's download prompt: closes the prompt without downloading.
 */
public class DialogCancelListener implements View.OnClickListener {
    final HJToolsEntryItemView view;
    final CommonDialog dialog;

    public DialogCancelListener(HJToolsEntryItemView view, CommonDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
