/*
 * Handles the reply to an unbind request. Raw callbacks are cast to AccountResult, a toast
 * confirms success when the code is 0, and the owner's listener is called with the stored request
 * code.
 */
package app.core;

import android.content.Context;

import com.quavivik.account.api.AccountApiCallBack;

import java.io.Serializable;

class UnbindCallback extends AccountApiCallBack {
    final AccountController owner;
    final int requestCode;

    UnbindCallback(AccountController owner, Context context, int requestCode) {
        super(context);
        this.owner = owner;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccessNoHeaders(Serializable response, int status) {
        onUnbindSuccess((AccountResult) response, status);
    }

    @Override
    public void onFailureNoHeaders(Serializable response, int status) {
        onUnbindFailure((AccountResult) response, status);
    }

    public void onUnbindSuccess(AccountResult result, int status) {
        if (result.getCode() == 0) {
            ToastHelper.show(owner.activity, IdStrings.string.unbind_success);
        }
        // Runs for any code, so the listener hears onStart even when the server returned a nonzero
        // code.
        owner.resultListener.onStart(requestCode);
    }

    public void onUnbindFailure(AccountResult result, int status) {
        // Reports onProgress with the request code and does not read the result's contents.
        owner.resultListener.onProgress(requestCode);
    }
}
