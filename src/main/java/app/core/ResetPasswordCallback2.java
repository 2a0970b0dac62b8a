/*
 * Handles the response to the final password-reset request in phone-based recovery. The generic
 * hooks cast the payload to AccountResult and forward it. On success it shows a toast, reports a
 * success event, logs the current user out and calls runBaseStep on the activity. On failure it
 * only reports an event with the server return code.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

import com.quavivik.account.api.AccountApiCallBack;
import com.quavivik.account.app.password.LoginFindPasswordByPhoneActivity;

import java.io.Serializable;

public class ResetPasswordCallback2 extends AccountApiCallBack {
    final LoginFindPasswordByPhoneActivity activity;

    public ResetPasswordCallback2(LoginFindPasswordByPhoneActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoHeaders(Serializable serializable, int statusCode) {
        // The cast assumes an AccountResult body. Any other type throws ClassCastException.
        this.onResetSuccess(((AccountResult)serializable), statusCode);
    }

    @Override
    public void onFailureNoHeaders(Serializable serializable, int statusCode) {
        this.onResetFailure(((AccountResult)serializable), statusCode);
    }

    public void onResetSuccess(AccountResult result, int statusCode) {
        Toast.makeText(this.activity, ResourceIds.StringIds.reset_password_success, Toast.LENGTH_SHORT).show();
        BiTracker.getInstance().createEvent(this.activity, "find_password_pintomobile_confirm_result").addParam("result", "success").send();
        // The toast and the event come first, then logout, then runBaseStep.
        UserManager.getInstance().logout(this.activity);
        LoginFindPasswordByPhoneActivity.runBaseStep(this.activity);
    }

    public void onResetFailure(AccountResult result, int statusCode) {
        // This failure event carries only return_code, with no result parameter.
        BiTracker.getInstance().createEvent(this.activity, "find_password_pintomobile_confirm_result").addParam("return_code", String.valueOf(result.getCode())).send();
    }
}
