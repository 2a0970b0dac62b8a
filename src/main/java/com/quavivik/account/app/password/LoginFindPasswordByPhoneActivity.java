/*
 * Final phone step of password recovery, where the user enters the SMS code sent for the valid
 * token and a new password. On creation a code is requested unless the previous page reports one
 * was already requested, in which case the code field's countdown methods are called instead. An
 * SmsCodeReader with an SmsCodeCallback is registered for the life of the page and unregistered in
 * onDestroy. Confirm validates the inputs before calling ThirdPartyApi.resetPassword, and back
 * returns whether a code was requested so the detail page can pass that flag in on the next visit.
 */
package com.quavivik.account.app.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavivik.account.app.BaseActivity;
import com.quavivik.account.view.CheckSignEdittext;
import com.quavivik.account.view.NewPasswordEditText;

import app.core.AccountUtils;
import app.core.BiTracker;
import app.core.FindPasswordPinCallback;
import app.core.ResetPasswordCallback2;
import app.core.SmsCodeCallback;
import app.core.StringResources;
import app.core.SmsCodeReader;
import app.core.ThemeConfig;
import app.core.ThirdPartyApi;
import app.core.UserManager;

/**
 * 找回密码，输入验证码、密码页面
 */
public class LoginFindPasswordByPhoneActivity extends BaseActivity implements View.OnClickListener, CheckSignEdittext.OnSignCheckListener {

    private TextView phoneTextView;
    private CheckSignEdittext codeEditText;
    private NewPasswordEditText passwordEditText;

    private View confirmButton;

    /**
     * Token from the detail page; the code request and the final reset both send it.
     */
    private String validToken;
    private String phoneNumber;

    /**
     * From the "requested_sms_code" extra; decides whether onCreate sends a new code.
     */
    private boolean requestedSmsCode;

    private String code;
    private String password;

    private SmsCodeReader countdownTimer;

    public static CheckSignEdittext getCodeEditText(LoginFindPasswordByPhoneActivity activity) {
        return activity.codeEditText;
    }

    /**
     * The password is reset: this page and the find-password pages under it close (BaseActivity's
     * finishWithResult).
     */
    public static void runBaseStep(LoginFindPasswordByPhoneActivity activity) {
        activity.finishWithResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(StringResources.StringIds.setting_pwd);
        setActionItemVisible(false);

        validToken = getIntent().getStringExtra("valid_token");
        phoneNumber = getIntent().getStringExtra("phone_number");
        requestedSmsCode = getIntent().getBooleanExtra("requested_sms_code", false);
        phoneTextView.setText(phoneNumber);
        // A first visit requests a new code; a revisit calls sendTickMessage and resetCountdown on
        // the code field instead of requesting again.
        if (!requestedSmsCode) {
            requestSmsCode();
        } else {
            codeEditText.sendTickMessage();
            codeEditText.resetCountdown();
        }

        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        countdownTimer = new SmsCodeReader(this, new SmsCodeCallback(this));
        countdownTimer.register();
    }

    @Override
    protected int getLayoutId() {
        return StringResources.LayoutIds.login_find_password_by_setting_pwd;
    }

    @Override
    protected void initViews() {
        findViews();
    }

    @Override
    protected void applyTheme() {
        super.applyTheme();
        phoneTextView.setTextColor(ThemeConfig.colorAccentDark);

        codeEditText.getEditText().setTextColor(ThemeConfig.colorAccent);
        codeEditText.getEditText().setHintTextColor(ThemeConfig.colorText);

        passwordEditText.getEditText().setTextColor(ThemeConfig.colorAccent);
        passwordEditText.getEditText().setHintTextColor(ThemeConfig.colorText);
        passwordEditText.setPasswordVisibleControlResId(ThemeConfig.iconShowPassword, ThemeConfig.iconHidePassword);

        confirmButton.setBackgroundResource(ThemeConfig.roundCornerGreenBg);
    }

    private void findViews() {
        phoneTextView = (TextView) findViewById(StringResources.ViewIds.phone_identity_phonenumber);

        codeEditText = (CheckSignEdittext) findViewById(StringResources.ViewIds.setting_check_sign_edittext);
        passwordEditText = (NewPasswordEditText) findViewById(StringResources.ViewIds.setting_new_password_edittext);

        confirmButton = findViewById(StringResources.ViewIds.button_confirm);
        confirmButton.setOnClickListener(this);

        codeEditText.setListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == StringResources.ViewIds.button_confirm) {
            BiTracker.getInstance().createEvent(this, "find_password_pintomobile_confirm").send();
            // Despite its name, bindActionBarListeners validates the code and password and submits
            // them.
            bindActionBarListeners();
        }
    }

    @Override
    public void onSignCheck() {
        // The code field's listener asks for another code through the same request as onCreate.
        requestSmsCode();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // Returns isSignChecked as "requested_sms_code" to the detail page, which reads it for
        // request code 100; RESULT_OK is set on every back press.
        data.putExtra("requested_sms_code", codeEditText.isSignChecked());
        setResult(RESULT_OK, data);
        finish();
    }

    private void bindActionBarListeners() {
        code = codeEditText.getText().toString();
        password = passwordEditText.getText().toString();
        // Checks run in order and stop at the first failure, showing a toast and focusing the
        // offending field.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, StringResources.StringIds.dynamic_empty, Toast.LENGTH_SHORT).show();
            codeEditText.requestFocus();
        } else if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 20) {
            Toast.makeText(this, StringResources.StringIds.pwd_length_wrong, Toast.LENGTH_SHORT).show();
            passwordEditText.requestFocus();
        } else if (AccountUtils.isCommonPassword(password)) {
            Toast.makeText(this, StringResources.StringIds.weak_pwd, Toast.LENGTH_SHORT).show();
            passwordEditText.requestFocus();
        } else {
            submitNewPassword();
        }
    }

    private void requestSmsCode() {

        ThirdPartyApi.sendSmsCode(validToken, new FindPasswordPinCallback(this, this));
    }

    private void submitNewPassword() {

        // The access token is sent with the token, code and password; the result goes to
        // ResetPasswordCallback2 bound to this activity.
        ThirdPartyApi.resetPassword(validToken, UserManager.getInstance().getAccessToken(), code, password,
                new ResetPasswordCallback2(this, this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the reader registered in onCreate, after the base class's own cleanup.
        countdownTimer.unregister();
    }

}
