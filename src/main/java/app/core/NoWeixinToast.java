/*
 * Shows a long toast with the hjs_no_weixin string resource when run; it is meant to be posted to
 * the main thread.
 */
package app.core;

import android.app.Activity;
import android.widget.Toast;

final class NoWeixinToast implements Runnable {
    final Activity activity;

    NoWeixinToast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Toast toast = Toast.makeText(activity, Resources3.string.hjs_no_weixin, Toast.LENGTH_LONG);
        toast.show();
    }
}
