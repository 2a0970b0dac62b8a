/*
 * Handles the result of a sign-code request for phone binding. On start it begins the input
 * countdown, on success it shows a toast, and on failure it stops the countdown. Both outcomes
 * send a tracking event whose source depends on whether the activity has tip text.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quavivik.account.api.AccountApiCallBack;
import com.quavivik.account.app.BindPhoneActivity;

import java.io.Serializable;

public class BindPhoneApiCallback extends AccountApiCallBack {

    final BindPhoneActivity activity;

    public BindPhoneApiCallback(BindPhoneActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Serializable serializable, int statuCode) {
        // Casts the payload to AccountResult; any other Serializable type throws
        // ClassCastException here.
        handleSuccess((AccountResult) serializable, statuCode);
    }

    @Override
    public void onFailure(Serializable serializable, int statusCode) {
        handleFailure((AccountResult) serializable, statusCode);
    }

    @Override
    public void onStart() {
        super.onStart();
        BindPhoneActivity.getCheckSignInput(activity).startCountdown();
    }

    public void handleSuccess(AccountResult result, int statusCode) {
        Toast.makeText(activity, AccountResources.Strings.dynamiccode_sendto_phone,
                Toast.LENGTH_SHORT).show();
        // Null or empty tip text sets the source to "account"; any other text sets it to "more".
        String source = TextUtils.isEmpty(BindPhoneActivity.getTipText(activity)) ? "account" : "more";
        BiTracker.getInstance().createEvent(activity, "mobile_bind_sign_code")
                .addParam("result", "success")
                .addParam("source", source)
                .send();
    }

    public void handleFailure(AccountResult result, int statusCode) {
        BindPhoneActivity.getCheckSignInput(activity).stopCountdown();
        String source = TextUtils.isEmpty(BindPhoneActivity.getTipText(activity)) ? "account" : "more";

        // Failure events also carry the result code as a string, so code 1001 is sent as "1001".
        BiTracker.getInstance().createEvent(activity, "mobile_bind_sign_code")
                .addParam("result", "fail")
                .addParam("source", source)
                .addParam("return_code", String.valueOf(result.getCode()))
                .send();
    }
}
