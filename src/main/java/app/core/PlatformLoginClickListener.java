/*
 * Handles a choice in the unbind dialog. It closes the dialog and maps platformIndex to a
 * Platform. When the network is up it asks the activity's social helper to unbind that platform;
 * otherwise it shows a toast.
 */
package app.core;

import android.view.View;

import com.quavivik.account.app.MyAccountActivity;

public class PlatformLoginClickListener implements View.OnClickListener {
    final MyAccountActivity activity;

    final int platformIndex;

    public PlatformLoginClickListener(MyAccountActivity activity, int platformIndex) {
        this.activity = activity;
        this.platformIndex = platformIndex;
    }

    @Override
    public void onClick (View v) {
        // The dialog is dismissed before the network check, so it closes even when the unbind is
        // not sent.
        MyAccountActivity.getUnbindDialog (activity).dismiss();

        Platform platform = Platform.PLATFORM_NULL;
        // Indexes 7, 6 and 5 select QQ, Sina and Weixin. Any other index keeps PLATFORM_NULL, and
        // its value is still passed to unbindPlatform.
        if (platformIndex == 7) {
            platform = Platform.PLATFORM_QQ;
        } else if (platformIndex == 6) {
            platform = Platform.PLATFORM_SINA;
        } else if (platformIndex == 5) {
            platform = Platform.PLATFORM_WEIXIN;
        }

        // Without a network only the toast is shown, and the account stays bound.
        if (NetworkUtils.isNetworkAvailable (activity)) {
            MyAccountActivity.getSocialHelper(activity).unbindPlatform(activity, platform.getValue());
        } else {
            ToastHelper.show(activity, activity.getResources().getString(AccountResourceIds.StringIds.networkIsUnavailable));
        }
    }

}
