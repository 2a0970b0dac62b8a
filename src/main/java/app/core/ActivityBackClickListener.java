/*
 * Forwards every click on the view it is attached to to onActionBarDetached of the stored
 * activity, whichever view was clicked.
 */
package app.core;

import android.view.View;

import com.quavivik.acionbar.AbsActionBarActivity;

public class ActivityBackClickListener implements View.OnClickListener {
	
	final AbsActionBarActivity activity;

    public ActivityBackClickListener(AbsActionBarActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View view) {
		this.activity.onActionBarDetached();
	}

}
