/*
 * Back-button click handler for the grade dialog that finishes the owning activity rather than
 * only dismissing the dialog.
 */
package app.core;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final GradeSelectDialog dialog;

    DialogCloseListener(GradeSelectDialog selectDialog) {
        dialog = selectDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.activity.finish();
    }
}
