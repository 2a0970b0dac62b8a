/*
 * Click handler that finishes the activity given to its constructor, whichever view was clicked.
 */
package app.core;

import android.app.Activity;
import android.view.View;

public class ActivityFinishListener implements View.OnClickListener {

    public ActivityFinishListener(Activity activity) {
        this.activity = activity;
    }

    final Activity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
