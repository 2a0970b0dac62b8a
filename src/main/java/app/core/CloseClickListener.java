/*
 * Closes the change-book screen when the bound view is clicked, by finishing the activity passed
 * in at construction.
 */
package app.core;

import android.view.View;

import com.quavivik.box.ui.ChangeBookActivity;

public class CloseClickListener implements View.OnClickListener {
    final ChangeBookActivity activity;

    public CloseClickListener(ChangeBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
