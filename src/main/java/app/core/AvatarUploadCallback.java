package app.core;

import com.quavivik.account.SelectAvatarActivity;
import com.quavivik.account.api.model.UserInfoResult;

import java.io.Serializable;

/**
 * Result of the avatar upload: on success the user's info is fetched again, so the new avatar
 * reaches UserManager and its listeners.
 */
public class AvatarUploadCallback extends AccountCallbackBase {
    final SelectAvatarActivity activity;

    public AvatarUploadCallback(SelectAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessNoHeaders(Serializable response, int status) {
        ToastHelper.show(activity, StringResources.StringIds.msg_modify_avatar_success);
        ThirdPartyApi.request(new UserInfoRefresh());
    }

    @Override
    public void onFailureNoHeaders(Serializable response, int status) {
        ToastHelper.show(activity, StringResources.StringIds.avatar_upload_fail);
    }

    static class UserInfoRefresh extends AccountCallbackBase<UserInfoResult> {
        @Override
        public void onSuccessNoHeaders(UserInfoResult response, int status) {
            UserManager.getInstance().updateUserInfo(response.getUserInfo());
        }

        @Override
        public void onFailureNoHeaders(UserInfoResult response, int status) {
        }
    }
}
