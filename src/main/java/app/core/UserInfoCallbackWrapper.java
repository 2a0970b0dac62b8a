/*
 * Response handler that casts both success and failure payloads to UserInfoResult and forwards
 * them to an inner listener. On success it first logs the user in through the UserManager
 * singleton with the returned user info.
 */
package app.core;

import android.content.Context;

import com.quavivik.account.api.model.UserInfoResult;

import java.io.Serializable;

class UserInfoCallbackWrapper extends SerializableResponseHandler {
	final UserManager accountManager;
	final SerializableResponseHandler listener;
	final Context context;

	UserInfoCallbackWrapper (UserManager accountManager, SerializableResponseHandler listener, Context
			context) {
		super();

		this.accountManager = accountManager;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onSuccessNoHeaders (Serializable resultData, int errorCode) {
		// The cast throws ClassCastException if a payload of another type arrives.
		this.handleSuccess((UserInfoResult) resultData, errorCode);
	}

	@Override
	public void onFailureNoHeaders (Serializable resultData, int errorCode) {
		this.handleError((UserInfoResult) resultData, errorCode);
	}

	public void handleSuccess (UserInfoResult resultData, int errorCode) {
		// The login only happens when a listener exists: with a null listener, success does
		// nothing, not even the login.
		if (this.listener != null) {
			UserManager.getInstance().loginWithOther(this.context,
					resultData.getUserInfo());
			this.listener.onSuccessNoHeaders(resultData, errorCode);
		}
	}

	public void handleError (UserInfoResult resultData, int errorCode) {
		if (this.listener != null) {
			this.listener.onFailureNoHeaders(resultData, errorCode);
		}
	}
}
