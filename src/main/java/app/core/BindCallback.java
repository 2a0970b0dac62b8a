/*
 * Handles the server's reply to an account bind request. Raw success and failure callbacks are
 * cast to AccountResult, and the user sees a toast. On code 0 the owning controller's listener is
 * told the outcome, and the tracker records a result event.
 */
package app.core;

import android.content.Context;

import com.quavivik.account.api.AccountApiCallBack;

import java.io.Serializable;

class BindCallback extends AccountApiCallBack {
    final AccountController owner;
    final AccountInfo bindInfo;
    final BiTracker tracker;

    /**
     * bindInfo supplies the platformValue passed to the listener. tracker should already hold the
     * event's base parameters, because each handler only adds result fields and then sends.
     */
    BindCallback(AccountController owner, Context context, AccountInfo bindInfo, BiTracker tracker) {
        super(context);
        this.owner = owner;
        this.bindInfo = bindInfo;
        this.tracker = tracker;
    }

    @Override
    public void onSuccessNoHeaders(Serializable response, int status) {
        // The cast assumes the response is an AccountResult; any other type throws
        // ClassCastException.
        onBindSuccess((AccountResult) response, status);
    }

    @Override
    public void onFailureNoHeaders(Serializable response, int status) {
        onBindFailure((AccountResult) response, status);
    }

    public void onBindSuccess(AccountResult result, int status) {
        // On the success path, a nonzero code shows the server's message and does not notify the
        // listener.
        if (result.getCode() == 0) {
            ToastHelper.show(owner.activity, IdStrings.string.bind_success);
            owner.resultListener.onSuccess(bindInfo.platformValue);
        } else {
            ToastHelper.show(owner.activity, result.getMessage());
        }

        // Records "success" only for code 0; any other code is recorded as "fail".
        tracker
            .addParam("result", result.getCode() == 0 ? "success" : "fail")
            .send();
    }

    public void onBindFailure(AccountResult result, int status) {
        // Code 0 here shows the generic retry toast and reports failure to the listener; a nonzero
        // code only shows the server's message.
        if (result.getCode() == 0) {
            ToastHelper.show(owner.activity, IdStrings.string.bindfail_tryagain);
            owner.resultListener.onFailure(bindInfo.platformValue);
        } else {
            ToastHelper.show(owner.activity, result.getMessage());
        }

        // Always records "fail" and adds the code as text; for example, code 1001 gives
        // return_code "1001".
        tracker.addParam("result", "fail")
                .addParam("return_code", "" + result.getCode())
                .send();
    }
}
