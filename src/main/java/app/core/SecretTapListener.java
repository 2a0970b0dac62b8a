/*
 * Counts quick taps released with y between 0 and 200 on a view of OnlineLoginActivity. On the
 * fifth tap in a row it toasts the version that OfflineLoginVersions picks for the activity's
 * channel. The run is tracked in the activity's last-tap timestamp and tap count. The touch is
 * never consumed.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import com.quavivik.account.app.OnlineLoginActivity;

public class SecretTapListener implements View.OnTouchListener {
    final OnlineLoginActivity activity;

    public SecretTapListener(OnlineLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getY() > 0 && event.getY() < 200 && event.getAction() == MotionEvent.ACTION_UP) {
            // A gap of more than 500 ms starts a new run at count 1. For example, taps at t,
            // t+300, t+600, t+900 and t+1200 reach 5, which shows the toast and resets both
            // fields.
            if (System.currentTimeMillis() - OnlineLoginActivity.getLastTimestamp(activity) > 500) {
                OnlineLoginActivity.setLastTimestamp(activity, 0L);
                OnlineLoginActivity.setRetryCount(activity, 0);
                OnlineLoginActivity.setLastTimestamp(activity, System.currentTimeMillis());
                OnlineLoginActivity.incrementRetryCount(activity);
            } else {
                // With no recorded tap, this branch resets both fields without counting the tap.
                if (OnlineLoginActivity.getLastTimestamp(activity) > 0) {
                    OnlineLoginActivity.incrementRetryCount(activity);
                    OnlineLoginActivity.setLastTimestamp(activity, System.currentTimeMillis());
                    if (OnlineLoginActivity.getRetryCount(activity) == 5) {
                        ToastHelper.show(activity, OfflineLoginVersions.pickLatestVersion(activity.appChannel));
                        OnlineLoginActivity.setLastTimestamp(activity, 0L);
                        OnlineLoginActivity.setRetryCount(activity, 0);
                    }
                } else {
                    OnlineLoginActivity.setLastTimestamp(activity, 0L);
                    OnlineLoginActivity.setRetryCount(activity, 0);
                }

            }
        }
        // Returning false lets the view still handle the touch.
        return false;
    }
}
