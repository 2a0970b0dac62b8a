/*
 * Turns the outcome of a user-name check for ModifyHJUserNameActivity into UI. The success and
 * failure callbacks cast their payload to CheckResult and pass it to handleValid or handleInvalid,
 * which open the confirm dialog or show a toast.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.quavivik.account.api.AccountApiCallBack;
import com.quavivik.account.api.model.CheckResult;
import com.quavivik.account.app.ModifyHJUserNameActivity;

import java.io.Serializable;

/**
 * Result of the user-name check: a valid name opens the confirm dialog.
 */
public class ModifyUserNameCallback extends AccountApiCallBack
{

    final ModifyHJUserNameActivity activity;

    public ModifyUserNameCallback(ModifyHJUserNameActivity activitySubclass, Context context)
    {
        super(context);
        activity = activitySubclass;
    }

    @Override
    public void onSuccessNoHeaders(Serializable serializable, int i)
    {
        // The cast throws ClassCastException if the payload is not a CheckResult.
        handleValid((CheckResult)serializable, i);
    }

    @Override
    public void onFailureNoHeaders(Serializable serializable, int i)
    {
        handleInvalid((CheckResult)serializable, i);
    }

    public void handleValid(CheckResult checkResult, int i)
    {
        // A success callback can still carry a rejected name; isValid chooses between the confirm
        // dialog and the cannot-modify toast.
        if(checkResult.isValid())
        {
            ModifyHJUserNameActivity.requestConfirmDialog(activity);
        } else
        {
            String s = activity.getResources().getString(StringResources.StringIds.can_not_modify_username);
            ToastHelper.show(activity, s);
        }
    }

    public void handleInvalid(CheckResult checkResult, int i)
    {
        // The generic invalid-name toast appears only when the response has no message; when a
        // message is present, nothing is shown here.
        if(TextUtils.isEmpty(checkResult.getMessage()))
            ToastHelper.show(activity, activity.getString(StringResources.StringIds.msg_invalid_username));
    }
}
