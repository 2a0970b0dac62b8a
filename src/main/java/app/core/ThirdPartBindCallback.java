/*
 * Handles the server reply listing the user's third-party bindings for MyAccountActivity. On
 * success it marks the info as loaded and sets a bound flag for each QQ, Sina or Weixin entry,
 * then refreshes the bindings view. On failure it shows a toast and marks the info as not loaded.
 */
package app.core;

import com.quavivik.account.api.model.ThirdPartUserInfo;
import com.quavivik.account.api.model.ThirdPartUserInfoListResult;
import com.quavivik.account.app.MyAccountActivity;

import java.io.Serializable;

public class ThirdPartBindCallback extends AccountCallbackBase {
    final MyAccountActivity activity;

    public ThirdPartBindCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessNoHeaders(Serializable serializable, int requestCode) {
        // The casts assume the reply is a ThirdPartUserInfoListResult; any other type throws
        // ClassCastException.
        handleBindInfo ((ThirdPartUserInfoListResult) serializable, requestCode);
    }

    @Override
    public void onFailureNoHeaders(Serializable serializable, int errorCode) {
        handleBindInfoError ((ThirdPartUserInfoListResult) serializable, errorCode);
    }

    public void handleBindInfo(ThirdPartUserInfoListResult result, int requestCode) {
        MyAccountActivity.setBindInfoLoaded (activity, true);
        // Flags are only ever set to true here. Entries for other platforms are skipped.
        for (ThirdPartUserInfo info : result.getThirdPartUserInfo()) {
            if (info.getThirdParty() == Platform.PLATFORM_QQ.getValue()) {
                MyAccountActivity.setQqBound (activity, true);
            } else if (info.getThirdParty() == Platform.PLATFORM_SINA.getValue()) {
                MyAccountActivity.setSinaBound (activity, true);
            } else if (info.getThirdParty() == Platform.PLATFORM_WEIXIN.getValue()) {
                MyAccountActivity.setWeixinBound (activity, true);
            }
        }

        // Runs after every flag has been set, so the refresh sees the whole list.
        MyAccountActivity.refreshBindings (activity);
    }

    public void handleBindInfoError(ThirdPartUserInfoListResult result, int errorCode) {
        ToastHelper.show (activity, AccountResourceIds.StringIds.get_bind_info_fialed);
        // Marking the info as not loaded records that the bound flags do not reflect the server's
        // reply.
        MyAccountActivity.setBindInfoLoaded (activity, false);
    }
}
