/*
 * Handles the startup user-info reply: success and every failure except code 50000 send message 1
 * to the activity's handler, while 50000 starts a token refresh whose callback gets this object.
 */
package app.core;

import com.quavivik.account.api.model.VisibleUserInfoResult;
import com.quavivik.box.ui.StartUpActivity;

import java.io.Serializable;

public class StartUpLoginCallback extends SerializableResponseHandler {

    final StartUpActivity activity;

    public StartUpLoginCallback(StartUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Serializable result, int pid) {
        onUserInfoSuccess((VisibleUserInfoResult) result, pid);
    }

    @Override
    public void onFailure(Serializable result, int pid) {
        // On failure the result must be non-null, since onUserInfoResult calls getCode on it.
        onUserInfoResult((VisibleUserInfoResult) result, pid);
    }

    public void onUserInfoSuccess(VisibleUserInfoResult result, int pid) {
        activity.handler.sendEmptyMessage(1);
    }



    public void onUserInfoResult(VisibleUserInfoResult result, int pid) {
        // 50000: token has to be refreshed before retrying
        if (result.getCode() == 50000) {
            // The refresh uses the stored refresh token, and no message is sent on this path.
            ThirdPartyApi.refreshToken(StartUpActivity.getUserManager(activity).getRefreshToken(), new TokenRefreshCallback(this));
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }


}
