/*
 * Handles a click that opens the grade selector. On first use it loads the grade list, otherwise
 * it shows the cached list right away.
 */
package app.core;

import android.view.View;

import com.quavivik.box.ui.ChangeBookActivity;

public class ChangeBookClickListener implements View.OnClickListener {
    final ChangeBookActivity activity;

    public ChangeBookClickListener(ChangeBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null list means grades were never loaded. The callback stores them and then shows the
        // selector.
        if(this.activity.getGradeList() == null) {
            this.activity.requestGrades(new ChangeBookLoadCallback(this));
        }
        else {
            this.activity.getGradeSelector().showGrades(this.activity.getGradeList());
        }
    }
}
