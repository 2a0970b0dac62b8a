/*
 * Calls onActionBarUpdated when a second click comes within one second of a timestamp stored on
 * the activity.
 */
package app.core;

import android.view.View;

import com.quavivik.acionbar.AbsActionBarActivity;

public class DoubleBackClickListener implements View.OnClickListener {

	final AbsActionBarActivity activity;

    public DoubleBackClickListener(AbsActionBarActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View view) {
        // Example: with a stamp at 5000, a click at 5600 (gap 600) fires, and a click at 6200 (gap
        // 1200) only restamps. Firing does not restamp, so further clicks within 1000 ms of the
        // same stamp fire again.
        if(System.currentTimeMillis() - AbsActionBarActivity.getLastTimestamp(this.activity) > 1000) {
            AbsActionBarActivity.setLastTimestamp(this.activity, System.currentTimeMillis());
        }
        else {
            this.activity.onActionBarUpdated();
        }
	}

}
