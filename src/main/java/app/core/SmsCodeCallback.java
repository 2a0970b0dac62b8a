package app.core;

import com.quavivik.account.app.password.LoginFindPasswordByPhoneActivity;

/**
 * Puts a code read from an SMS into the find-password page's code field.
 */
public class SmsCodeCallback implements SmsCodeReader.CodeCallback {
    final LoginFindPasswordByPhoneActivity activity;

    public SmsCodeCallback(LoginFindPasswordByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeRead(String code) {
        LoginFindPasswordByPhoneActivity.getCodeEditText(activity).getEditText().setText(code);
    }
}
