/*
 * Button handler for a confirm dialog: it closes the dialog and then starts downloading the given
 * APK file for the entry item view.
 */
package app.core;

import android.view.View;

import com.quavivik.framework.studytool.widget.CommonDialog;
import com.quavivik.framework.studytool.widget.HJToolsEntryItemView;

import java.io.File;

public class DialogDismissListener implements View.OnClickListener {

    public DialogDismissListener(HJToolsEntryItemView view, CommonDialog commonDialog, File file) {
        this.view = view;
        this.dialog = commonDialog;
        this.file = file;
    }

    final HJToolsEntryItemView view;
    final CommonDialog dialog;
    final File file;

    @Override
    public void onClick(View v) {
        // Dismisses first, then passes the view and target file stored at construction to the
        // static downloadApk helper.
        dialog.dismiss();
        HJToolsEntryItemView.downloadApk(view, file);
    }
}
