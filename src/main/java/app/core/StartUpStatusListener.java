/*
 * Update listener that turns the outcome into an immediate message to the start-up activity's
 * handler: what 2 on success and what 3 on failure.
 */
package app.core;

import android.os.Message;

import com.quavivik.box.ui.StartUpActivity;

public class StartUpStatusListener implements
		StartUpActivity.UpdateListener {
    final StartUpActivity activity;
    
    public StartUpStatusListener(StartUpActivity activity){
        this.activity = activity;
    }

	@Override
	public void onUpdateSuccess() {
		Message localMessage = Message.obtain();
		localMessage.what = 2;
		activity.handler.sendMessage(localMessage);
	}

	@Override
	public void onUpdateFailed() {
		Message localMessage = Message.obtain();
		localMessage.what = 3;
		activity.handler.sendMessage(localMessage);
	}

}
