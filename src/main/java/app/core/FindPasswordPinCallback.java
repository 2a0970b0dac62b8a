/*
 * Handles the response to the request that sends a verification code during phone-based password
 * recovery. The generic success and failure hooks cast the payload to AccountResult and forward
 * it. Success starts the countdown on the code field, shows a toast and reports a success event.
 * Failure only reports an event that carries the server return code.
 */
package app.core;

import android.content.Context;

import com.quavivik.account.api.AccountApiCallBack;
import com.quavivik.account.app.password.LoginFindPasswordByPhoneActivity;

import java.io.Serializable;

public class FindPasswordPinCallback extends AccountApiCallBack {
    final LoginFindPasswordByPhoneActivity activity;

    public FindPasswordPinCallback(LoginFindPasswordByPhoneActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoHeaders(Serializable serializable, int statusCode) {
        // The cast assumes the response body is an AccountResult. Any other type throws
        // ClassCastException.
        this.onPinSuccess(((AccountResult)serializable), statusCode);
    }

    @Override
    public void onFailureNoHeaders(Serializable serializable, int statusCode) {
        this.onPinFailure(((AccountResult)serializable), statusCode);
    }

    public void onPinSuccess(AccountResult result, int statusCode) {
        LoginFindPasswordByPhoneActivity.getCodeEditText(this.activity).startCountdown();
        ToastHelper.show(this.activity,  this.activity.getResources().getString(ResourceIds.StringIds.sendsuccess_pleasecheck));
        BiTracker.getInstance().createEvent(this.activity, "find_password_pintomobile_result").addParam("result", "success").send();
    }

    public void onPinFailure(AccountResult result, int statusCode) {
        // No message is shown to the user on failure. Only the tracking event is sent.
        BiTracker.getInstance().createEvent(this.activity, "find_password_pintomobile_result").addParam("return_code", String.valueOf(result.getCode())).addParam("result", "fail").send();
    }
}
