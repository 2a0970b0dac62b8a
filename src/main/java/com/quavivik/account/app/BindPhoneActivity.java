/*
 * Screen that binds a phone number to the signed-in account. The user enters a number and taps the
 * sign-check control to request an SMS code, which is sent only for a valid number. Submitting
 * sends the number and the code together with the current access token. An SmsCodeReader
 * registered for the whole life of the screen feeds a text callback. Optional tip text from the
 * launching intent is shown above the form and decides whether show and return events report the
 * source as "account" or "more".
 */
package com.quavivik.account.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quavivik.account.view.CheckSignEdittext;
import com.quavivik.account.view.ClearEditText;

import app.core.BiTracker;
import app.core.AccountUtils;
import app.core.BindPhoneApiCallback;
import app.core.BindPhoneCallback;
import app.core.BindPhoneTextCallback;
import app.core.StringResources;
import app.core.ThemeConfig;
import app.core.ThirdPartyApi;
import app.core.SmsCodeReader;
import app.core.UserManager;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, CheckSignEdittext.OnSignCheckListener {

    private ClearEditText phoneInput;
    private CheckSignEdittext checkSignInput;
    private Button bindButton;

    private String phoneNumber;
    private String checkSign;

    private SmsCodeReader phoneBinder;

    /**
     * Replaced from the intent extra; it becomes null when the intent has extras but not this key,
     * which TextUtils.isEmpty treats like empty.
     */
    private String tipText = "";// 提示文字内容

    /**
     * These static accessors expose private state to any code that holds an instance of this
     * activity.
     */
    public static CheckSignEdittext getCheckSignInput(BindPhoneActivity activity) {
        return activity.checkSignInput;
    }

    public static String getTipText(BindPhoneActivity activity) {
        return activity.tipText;
    }

    public static String getPhoneNumber(BindPhoneActivity activity) {
        return activity.phoneNumber;
    }

    private void readTipText(final Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            tipText = intent.getStringExtra("bind_phone_tip_text");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Must run before super.onCreate, because that call reaches initViews and findViews, which
        // put tipText into its view.
        readTipText(getIntent());
        super.onCreate(savedInstanceState);
        setTitle(StringResources.StringIds.bind_phone_num);
        setActionItemVisible(false);
        phoneBinder = new SmsCodeReader(this, new BindPhoneTextCallback(this));
        // Registered here and unregistered in onDestroy, so it lives exactly as long as the
        // activity.
        phoneBinder.register();
    }

    @Override
    protected void onResume() {
        BiTracker.getInstance().createEvent(this, "mobile_bind_show").addParam("source", TextUtils.isEmpty(tipText) ? "account" : "more").send();
        super.onResume();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Only updates the stored value; later onResume and onBackPressed events report the source
        // that follows from it.
        readTipText(intent);
    }

    @Override public int getLayoutId() {
        return StringResources.LayoutIds.bind_phone_activity;
    }

    /**
     * Calls this class's own private findViews; the base class's findViews is private too, so both
     * run, the base one first.
     */
    @Override public void initViews() {
        findViews();
    }

    @Override public void applyTheme() {
        super.applyTheme();

        // These form views exist here because the base class calls applyTheme after initViews.
        phoneInput.setTextColor(ThemeConfig.colorAccent);
        phoneInput.setHintTextColor(ThemeConfig.colorText);
        checkSignInput.getEditText().setTextColor(ThemeConfig.colorAccent);
        checkSignInput.getEditText().setHintTextColor(ThemeConfig.colorText);
        bindButton.setBackgroundResource(ThemeConfig.roundCornerGreenBg);
    }

    private void findViews() {
        phoneInput = (ClearEditText) findViewById(StringResources.ViewIds.bind_phone_num);
        checkSignInput = (CheckSignEdittext) findViewById(StringResources.ViewIds.bind_phone_check_sign);
        bindButton = (Button) findViewById(StringResources.ViewIds.bind_phone_bt);

        bindButton.setOnClickListener(this);
        checkSignInput.setListener(this);

        TextView tipTextView = (TextView) findViewById(StringResources.ViewIds.bind_phone_tip_text_view);
        tipTextView.setText(tipText);
        // Empty or null tip text hides the tip view entirely.
        tipTextView.setVisibility(TextUtils.isEmpty(tipText) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == StringResources.ViewIds.bind_phone_bt) {
            submitBind();
        }
    }

    @Override
    public void onSignCheck() {
// 获取验证码
        phoneNumber = phoneInput.getText().toString();
        // An empty or malformed number only shows a toast; no code request is sent and phoneNumber
        // keeps the rejected text.
        if (TextUtils.isEmpty(phoneNumber) || !AccountUtils.isPhoneNumber(phoneNumber)) {
            Toast.makeText(this, StringResources.StringIds.input_correct_phonenumber, Toast.LENGTH_SHORT).show();
            return;
        }
        ThirdPartyApi.requestSmsCode(1004, phoneNumber,
            new BindPhoneApiCallback(this, this));
    }

    private void submitBind() {

        // validateInput also refreshes phoneNumber and checkSign from the fields, and the bind
        // call below reads both.
        if (!validateInput()) {
            return;
        }

        // submit bind
        ThirdPartyApi.bindPhone(UserManager.getInstance().getAccessToken(), phoneNumber,
            checkSign, new BindPhoneCallback(this, this));
    }

    private boolean validateInput() {
        phoneNumber = phoneInput.getText().toString();
        checkSign = checkSignInput.getText().toString();
        // The phone is checked before the code, so with both wrong only the phone toast appears; a
        // valid number with an empty code shows the empty-code toast.
        if (TextUtils.isEmpty(phoneNumber) || !AccountUtils.isPhoneNumber(phoneNumber)) {
            Toast.makeText(this, StringResources.StringIds.input_correct_phonenumber, Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(checkSign)) {
            Toast.makeText(this, StringResources.StringIds.dynamic_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        BiTracker.getInstance().createEvent(this, "mobile_bind_return").addParam("source", TextUtils.isEmpty(tipText) ? "account" : "more").send();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate.
        phoneBinder.unregister();
    }
}
