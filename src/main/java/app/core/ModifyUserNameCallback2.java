/*
 * Handles the server reply to a user name change for the modify-name screen. On success it writes
 * the new name into the held UserInfo, pushes that to the UserManager cache, shows a toast and
 * closes the activity. Otherwise it only shows a failure toast.
 */
package app.core;

import android.content.Context;

import com.quavivik.account.api.AccountApiCallBack;
import com.quavivik.account.api.model.UpdateUserInfoResult;
import com.quavivik.account.api.model.UserInfo;
import com.quavivik.account.app.ModifyHJUserNameActivity;

import java.io.Serializable;

public class ModifyUserNameCallback2 extends AccountApiCallBack{

	final ModifyHJUserNameActivity activity;

	final UserInfo userInfo;
	final String newUserName;
	public ModifyUserNameCallback2(ModifyHJUserNameActivity activity,
			Context context, UserInfo userInfo, String newUserName) {
		super(context);
		this.activity = activity;
		this.userInfo = userInfo;
		this.newUserName = newUserName;
	}

	@Override
	public void onSuccessNoHeaders(Serializable result, int statusCode) {
		// Both callbacks cast the Serializable result to UpdateUserInfoResult before handling it.
		handleUpdateResult((UpdateUserInfoResult)result,statusCode);
	}

	@Override
	public void onFailureNoHeaders(Serializable result, int statusCode) {
		handleUpdateFailure((UpdateUserInfoResult)result,statusCode);
	}

	public void handleUpdateResult(UpdateUserInfoResult result, int statusCode) {
		// When the server reports that the name was not changed, the activity stays open with only
		// a failure toast.
		if (result.isUpdateUserNameSuccess()) { // 修改用户名成功，更新缓存的用户名
			userInfo.setUserName(newUserName);
			UserManager.getInstance().updateUserInfo(userInfo);

			ToastHelper.show(activity, activity.getString(ResourceIds.StringIds.msg_modify_username_success));
			activity.finish();
		} else {
			ToastHelper.show(activity, activity.getString(ResourceIds.StringIds.msg_modify_username_fail));
		}
	}


	/**
	 * A failed request shows the same message as a rejected change.
	 */
	public void handleUpdateFailure(UpdateUserInfoResult result, int statusCode) {
		ToastHelper.show(activity, activity.getString(ResourceIds.StringIds.msg_modify_username_fail));
	}
}
