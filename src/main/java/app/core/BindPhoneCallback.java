package app.core;

import app.core.StringResources.StringIds;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quavivik.account.api.AccountApiCallBack;
import com.quavivik.account.app.BindPhoneActivity;

import java.io.Serializable;

/**
 * Handles the bind-phone result. Success shows a toast, updates the user, logs analytics and
 * closes the activity. Failure only logs analytics.
 */
public class BindPhoneCallback extends AccountApiCallBack {

    final BindPhoneActivity activity;

    public BindPhoneCallback(BindPhoneActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoHeaders(Serializable result, int statusCode) {
        onBindSuccess((AccountResult) result, statusCode);
    }

    @Override
    public void onFailureNoHeaders(Serializable result, int statusCode) {
        onBindFail((AccountResult) result, statusCode);
    }

    public void onBindSuccess(AccountResult loginResult, int statusCode) {
        Toast.makeText(activity,
                StringIds.bind_phone_num_success,
                Toast.LENGTH_SHORT)
                .show();
        // The stored mobile is updated before notifyAccountModified(), so notified code sees the
        // new number.
        UserManager.getInstance().getUserInfo()
                .setMobile(BindPhoneActivity.getPhoneNumber(activity));
        UserManager.getInstance().notifyAccountModified();
        // source is "account" when the activity's tip text is empty, "more" otherwise.
        BiTracker
                .getInstance()
                .createEvent(activity, "mobile_bind_vertify")
                .addParam("result", "success")
                .addParam("source",
                        android.text.TextUtils.isEmpty(BindPhoneActivity.getTipText(activity)) ? "account" : "more")
                .send();
        // The result is set before finish() so the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * resultObject is dereferenced for its code, so it must not be null.
     */
    public void onBindFail(AccountResult resultObject, int statusCode) {
        BiTracker
                .getInstance()
                .createEvent(activity, "mobile_bind_vertify")
                .addParam("result", "fail")
                .addParam("source",
                        android.text.TextUtils.isEmpty(BindPhoneActivity.getTipText(activity)) ? "account" : "more")
                .addParam("return_code", String.valueOf(resultObject.getCode())).send();
    }
}
