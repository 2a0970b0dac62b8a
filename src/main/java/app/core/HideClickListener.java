/*
 * Click handler that hides its GradeSelectDialog, whichever view was clicked.
 */
package app.core;

import android.view.View;

class HideClickListener implements View.OnClickListener {

    final GradeSelectDialog slice;

    HideClickListener(GradeSelectDialog slice) {
       this.slice = slice;
    }

    @Override
    public void onClick(View v) {
        slice.hide();
    }
}
