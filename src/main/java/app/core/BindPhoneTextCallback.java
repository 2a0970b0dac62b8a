/*
 * Writes an SMS code, once it has been read, into the activity's sign-code input field so the user
 * need not type it.
 */
package app.core;

import com.quavivik.account.app.BindPhoneActivity;

public class BindPhoneTextCallback implements SmsCodeReader.CodeCallback {
    final BindPhoneActivity activity;

    public BindPhoneTextCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeRead(String code) {
        BindPhoneActivity.getCheckSignInput(activity).getEditText().setText(code);
    }
}
