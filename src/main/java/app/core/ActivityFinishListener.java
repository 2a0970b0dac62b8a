package app.core;

import android.view.View;

import com.quavivik.box.ui.WhiteSimpleActivity;

public class ActivityFinishListener implements View.OnClickListener {

    public ActivityFinishListener(WhiteSimpleActivity activity) {
        this.activity = activity;
    }

    final WhiteSimpleActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
