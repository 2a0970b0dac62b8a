package app.core;

import android.content.Context;

import com.quavivik.account.api.AccountApiCallBack;
import com.quavivik.account.app.password.LoginFindPasswordDetailActivity;

import java.io.Serializable;

/**
 * Result of sending the find-password code by email: on success the page tells the user to check
 * the mailbox.
 */
public class FindPasswordEmailCallback extends AccountApiCallBack {
    final LoginFindPasswordDetailActivity activity;

    public FindPasswordEmailCallback(LoginFindPasswordDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoHeaders(Serializable serializable, int statusCode) {
        LoginFindPasswordDetailActivity.showDialog(activity);
    }

    @Override
    public void onFailureNoHeaders(Serializable serializable, int statusCode) {
    }
}
