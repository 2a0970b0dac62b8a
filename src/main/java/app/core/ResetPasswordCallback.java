/*
 * Account API callback for a password-reset lookup that hands its result back to the find-password
 * activity. On success, the activity shows its no-account dialog when the result has neither a
 * mobile number nor an email, and otherwise opens its detail page with the result. Failures are
 * accepted and ignored.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.quavivik.account.api.AccountApiCallBack;
import com.quavivik.account.api.model.ResetPasswordResult;
import com.quavivik.account.app.password.LoginFindPasswordActivity;

import java.io.Serializable;

public class ResetPasswordCallback extends AccountApiCallBack

{
    final LoginFindPasswordActivity activity;

    public ResetPasswordCallback(LoginFindPasswordActivity loginfindpasswordactivity, Context context)
    {
        super(context);
        activity = loginfindpasswordactivity;
    }

    @Override
    public void onFailure(Serializable serializable, int i)
    {
        // Both callbacks cast the payload to ResetPasswordResult, so any other Serializable type
        // throws ClassCastException.
        handleResetFailure((ResetPasswordResult)serializable, i);
    }

    @Override
    public void onSuccess(Serializable serializable, int i)
    {
        handleResetResult((ResetPasswordResult)serializable, i);
    }

    public void handleResetFailure(ResetPasswordResult resetpasswordresult, int i)
    {
    }

    public void handleResetResult(ResetPasswordResult resetpasswordresult, int i)
    {
        // The no-account path needs both fields to be null or empty. A result with only an email
        // still opens the detail page.
        if (TextUtils.isEmpty(resetpasswordresult.getMobile()) && TextUtils.isEmpty(resetpasswordresult.getEmail()))
            LoginFindPasswordActivity.showNoAccountDialogExternal(activity);
        else
            LoginFindPasswordActivity.openDetailPageExternal(activity, resetpasswordresult);
    }
}
