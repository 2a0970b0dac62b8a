/*
 * Main-thread handler that runs a FragmentActivity's deferred lifecycle work by message code. Code
 * 2 resumes fragments, code 1 finishes a pending stop, and any other code falls through to
 * Handler.
 */
package app.core;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public class FragmentActivityHandler extends Handler {
    final FragmentActivity activity;

    public FragmentActivityHandler(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2: // resume pending
                // The activity hook runs before the resume is dispatched, so it can act before
                // fragments see the event.
                activity.onResumeFragments();
                activity.mFragments.dispatchResume();
                return;
            case 1: // really stopped
                // mStopped is checked at delivery time; if the activity restarted after the
                // message was posted, the stop is skipped.
                if (activity.mStopped) {
                    activity.doReallyStop(false);
                    return;
                }
                return;
            default:
                super.handleMessage(msg);
                return;
        }
    }
}
