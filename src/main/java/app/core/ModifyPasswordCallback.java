package app.core;

import android.content.Context;

import com.quavivik.account.api.AccountApiCallBack;
import com.quavivik.account.app.ModifyPasswordActivity;

import java.io.Serializable;

/**
 * Result of the password change: on success a toast and the page closes; a refusal shows the
 * server's message (AccountApiCallBack).
 */
public class ModifyPasswordCallback extends AccountApiCallBack {
    final ModifyPasswordActivity activity;

    public ModifyPasswordCallback(ModifyPasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoHeaders(Serializable serializable, int statusCode) {
        ToastHelper.show(activity, StringResources.StringIds.modify_password_success);
        activity.finish();
    }

    @Override
    public void onFailureNoHeaders(Serializable serializable, int statusCode) {
    }
}
