/*
 * Base response handler for account API calls that shows the login dialog while a request runs and
 * dismisses it on finish. It treats server code 50000 as retryable. Error responses are turned
 * into one toast by handleErrorCode, whose result canHandle passes on. Subclasses supply the
 * success and failure handling.
 */
package com.quavivik.account.api;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;

import app.core.AccountResult;
import app.core.LoginConfig;
import app.core.LoginDialogManager;
import app.core.NetworkUtils;
import app.core.ResourceIds;
import app.core.SerializableResponseHandler;
import app.core.ToastHelper;

/**
 * 接口回调基类
 *
 * 以错误码为维度区分成功与失败，默认逻辑如下：{@link #handleErrorCode(AccountResult, int)} 实现了异常错误码到本地文本提示的映射
 *
 * 需要对接口进行补充实现的，实现成功和失败的逻辑 ：
 * {@link #onSuccessNoHeaders(java.io.Serializable, int)}
 * {@link #onFailureNoHeaders(java.io.Serializable, int)}
 */
public abstract class AccountApiCallBack<Data extends AccountResult> extends SerializableResponseHandler {
    /**
     * Used only to show the dialog; toasts use the context from LoginConfig instead.
     */
    protected Context context;

    public AccountApiCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        LoginDialogManager.getInstance().show(context);
    }

    @Override
    public void onFinish() {
        LoginDialogManager.getInstance().dismiss();
    }

    @Override
    public boolean isRetryable(Serializable data, int statusCode) {
        // The cast erases to AccountResult, so any other Serializable throws ClassCastException
        // here.
        return isTokenInvalid((Data) data, statusCode);
    }

    @Override
    public boolean canHandle(Serializable data, int statusCode) {
        // In this class the answer is always false, so the error is reported but left for other
        // handling.
        return handleErrorCode((Data) data, statusCode);
    }

    /**
     * 将错误码映射为本地文本提示
     *
     * @param statusCode httpStatusCode
     */
    protected boolean handleErrorCode(Data data, int statusCode) {
        Context context = LoginConfig.getInstance().getContext();
        final int code = data.getCode();

        // The first match wins, so order matters: network, then HTTP 400, then server codes; code
        // 50000 with status 400 shows the token error text.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastHelper.show(context, ResourceIds.StringIds.account_code_no_network);
        } else if (statusCode == 400) {
            ToastHelper.show(context, ResourceIds.StringIds.account_code_token_error);
        } else if (code == -8193) { // NETWORK_EXCEPTION_ACCESS_DENIED
            ToastHelper.show(context, ResourceIds.StringIds.account_code_access_deny);
        } else if (code == -8196) { // NETWORK_EXCEPTION_ANONOYMOUS_USER_DISALLOWED
            ToastHelper.show(context, ResourceIds.StringIds.account_code_anonymous_user_disallowed);
        } else if (code == -8194) { // NETWORK_EXCEPTION_EXCEED_QUOTA
            ToastHelper.show(context, ResourceIds.StringIds.account_code_exceed_quota);
        } else if (code == 50000) { // token 不正确
            ToastHelper.show(context, ResourceIds.StringIds.account_code_invalid_access_token);
        } else if (code == -8197) { // NETWORK_EXCEPTION_USER_NOT_ACTIVE
            ToastHelper.show(context, ResourceIds.StringIds.account_code_no_active);
        } else if (code == -1) {  // 未知错误
            ToastHelper.show(context, ResourceIds.StringIds.account_code_unknown_error);
        } else {
            // Any other code shows the server's own message, or the no-network text when that
            // message is empty.
            String errorMsg = data.getMessage();
            if (TextUtils.isEmpty(errorMsg)) {
                ToastHelper.show(context, ResourceIds.StringIds.account_code_no_network);
            } else {
                ToastHelper.show(context, errorMsg);
            }
        }
        // Always false, after exactly one toast.
        return false;
    }

    /**
     * 错误码为 50000 时返回 true
     *
     * @param statusCode httpStatusCode
     */
    protected boolean isTokenInvalid(Data data, int statusCode) {
        // Only the body code counts; statusCode is ignored.
        if (data.getCode() == 50000) {
            return true;
        }
        return false;
    }
}
