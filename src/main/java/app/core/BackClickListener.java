package app.core;

import android.view.View;

import com.quavivik.acionbar.AbsActionBarActivity;

/**
 * When the activity has its clicks disabled, it finishes directly and skips its own back handling.
 */
public class BackClickListener implements View.OnClickListener {

	final AbsActionBarActivity activity;

    public BackClickListener(AbsActionBarActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onClick(View view) {
        if(AbsActionBarActivity.isClickDisabled(this.activity)){
            this.activity.finish();
		}
        else {
            this.activity.onBackPressed();
        }
	}

}
