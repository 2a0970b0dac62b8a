/*
 * Counts fast release taps in the top 200 pixels of the login view, and on the fifth shows a toast
 * naming a version chosen by OfflineLoginVersions.pickLatestVersion. The tap count and last-tap
 * time live on the LoginActivity and are reached through its static accessors.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import com.quavivik.account.app.LoginActivity;

public class LoginTapListener
        implements android.view.View.OnTouchListener
{

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Counts taps near the top that follow each other within 500 ms
        if(motionevent.getY() > 0.0F && motionevent.getY() < 200F && motionevent.getAction() == 1)
        {
            // A gap of more than 500 ms starts a new run: the state is reset, stamped with the
            // current time and counted once.
            if(System.currentTimeMillis() - LoginActivity.getTimestamp(activity) > 500L)
            {
                LoginActivity.setTimestamp(activity, 0L);
                LoginActivity.setReloadCount(activity, 0);
                LoginActivity.setTimestamp(activity, System.currentTimeMillis());
                LoginActivity.incrementReloadCount(activity);
            } else
            if(LoginActivity.getTimestamp(activity) > 0L)
            {
                LoginActivity.incrementReloadCount(activity);
                LoginActivity.setTimestamp(activity, System.currentTimeMillis());
                // Each tap under 500 ms after the last one refreshes the timestamp, which keeps
                // the run going. When the count reads 5, the toast shows and the run resets.
                if(LoginActivity.getReloadCount(activity) == 5)
                {
                    ToastHelper.show(activity, OfflineLoginVersions.pickLatestVersion(activity.currentVersion));
                    LoginActivity.setTimestamp(activity, 0L);
                    LoginActivity.setReloadCount(activity, 0);
                }
            } else
            {
                LoginActivity.setTimestamp(activity, 0L);
                LoginActivity.setReloadCount(activity, 0);
            }
        }
        // Returning false leaves the touch unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }

    final LoginActivity activity;

    public LoginTapListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }
}
