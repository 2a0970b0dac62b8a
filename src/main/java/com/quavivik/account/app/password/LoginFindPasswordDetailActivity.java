/*
 * Second step of password recovery: it shows the masked phone number and email found for the
 * account and lets the user pick one. The phone row opens LoginFindPasswordByPhoneActivity with
 * request code 100. The requested_sms_code flag that page returns is stored and passed back on the
 * next visit, so re-entering does not request a second code. The email row calls
 * ThirdPartyApi.sendEmailCode with a FindPasswordEmailCallback bound to this activity. showDialog
 * builds a dialog offering "see more" and "go to login", and each row appears only when its value
 * is present.
 */
package com.quavivik.account.app.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavivik.account.app.BaseActivity;
import com.quavivik.account.view.CommonDialog;

import app.core.AccountUtils;
import app.core.BiTracker;
import app.core.FindPasswordEmailCallback;
import app.core.FindPasswordLaterListener;
import app.core.FindPasswordLoginListener;
import app.core.StringResources;
import app.core.ThemeConfig;
import app.core.ThirdPartyApi;
import app.core.UserManager;

/**
 * 找回密码详情页面 提供邮箱、手机号选择
 */
public class LoginFindPasswordDetailActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout phoneLayout;
    private RelativeLayout emailLayout;

    private TextView phoneText;
    private TextView emailText;

    private View divider;

    private String email;
    private String phoneNumber;
    private String userName;
    private String validToken;

    /**
     * Kept across visits to the phone page; stays false until that page returns true.
     */
    private boolean requestedSmsCode = false;

    private CommonDialog dialog;

    /**
     * Static wrappers give other classes access to the private dialog and showDialog.
     */
    public static CommonDialog getDialog(LoginFindPasswordDetailActivity activity) {
        return activity.dialog;
    }

    public static void showDialog(LoginFindPasswordDetailActivity activity) {
        activity.showDialog();
    }

    /**
     * "Go to login" after the email code was sent: this page and the find-password pages under it
     * close (BaseActivity's finishWithResult).
     */
    public static void invokeInheritedAction(LoginFindPasswordDetailActivity activity) {
        activity.finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(StringResources.StringIds.find_password);
        setActionItemVisible(false);
        // findViews reads phone, email and user name from the same extras; valid_token is read
        // only here.
        readIntentExtras();
    }

    @Override
    protected int getLayoutId() {
        return StringResources.LayoutIds.login_find_password_detail;
    }

    @Override
    protected void initViews() {
        findViews();
    }

    @Override
    protected void applyTheme() {
        super.applyTheme();

        // Row titles and arrow icons are looked up here rather than kept as fields, since only
        // their theme changes.
        TextView tipsText = (TextView) findViewById(StringResources.ViewIds.registerPasswordEditText);
        tipsText.setTextColor(ThemeConfig.colorText);
        TextView tvPhone = (TextView) findViewById(StringResources.ViewIds.et_findpwd_phonenumber_title);
        tvPhone.setTextColor(ThemeConfig.colorText);
        TextView tvEmail = (TextView) findViewById(StringResources.ViewIds.et_findpwd_email_title);
        tvEmail.setTextColor(ThemeConfig.colorText);

        ImageView ivPhone = (ImageView) findViewById(StringResources.ViewIds.phone_rightarrow);
        ivPhone.setImageResource(ThemeConfig.iconRightBig);

        ImageView ivEmail = (ImageView) findViewById(StringResources.ViewIds.email_rightarrow);
        ivEmail.setImageResource(ThemeConfig.iconRightBig);

        phoneText.setTextColor(ThemeConfig.colorAccentDark);
        emailText.setTextColor(ThemeConfig.colorAccentDark);
    }

    private void readIntentExtras() {
        email = getIntent().getStringExtra("email");
        phoneNumber = getIntent().getStringExtra("phone_number");
        userName = getIntent().getStringExtra("user_name");
        validToken = getIntent().getStringExtra("valid_token");
    }

    private void findViews() {
        phoneLayout = (RelativeLayout) findViewById(StringResources.ViewIds.ll_findpwd_phonenumber);
        emailLayout = (RelativeLayout) findViewById(StringResources.ViewIds.ll_findpwd_email);

        phoneText = (TextView) findViewById(StringResources.ViewIds.et_findpwd_phonenumber);
        emailText = (TextView) findViewById(StringResources.ViewIds.et_findpwd_email);

        divider = findViewById(StringResources.ViewIds.et_findpwd_divider);

        emailLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        // Without extras, neither row is made visible and no text is set.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phoneNumber = extras.getString("phone_number");

            // A row becomes visible only when its value is non-empty, and the text shown is masked
            // by AccountUtils.
            if (!TextUtils.isEmpty(phoneNumber)) {
                phoneLayout.setVisibility(View.VISIBLE);
                phoneText.setText(AccountUtils.maskPhone(phoneNumber));
            }

            email = extras.getString("email");
            if (!TextUtils.isEmpty(email)) {
                emailLayout.setVisibility(View.VISIBLE);
                emailText.setText(AccountUtils.maskEmail(email));
            }

            // The divider appears only when both rows are shown.
            if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(phoneNumber)) {
                divider.setVisibility(View.VISIBLE);
            }

            userName = extras.getString("user_name");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == StringResources.ViewIds.ll_findpwd_phonenumber) {
            BiTracker.getInstance().createEvent(this, "find_password_pintomobile").send();
            Intent intent = new Intent(this, LoginFindPasswordByPhoneActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("valid_token", validToken);
            bundle.putString("phone_number", phoneNumber);
            // Passes the saved flag so the phone page calls its countdown methods instead of
            // requesting a second code.
            bundle.putBoolean("requested_sms_code", requestedSmsCode);
            intent.putExtras(bundle);
            // Request code 100 must match the check in onActivityResult, or the returned flag is
            // ignored.
            startActivityForResult(intent, 100);
        } else if (view.getId() == StringResources.ViewIds.ll_findpwd_email) {
            BiTracker.getInstance().createEvent(this, "find_password_pintoemail").send();
            // Despite its name, bindActionBarListeners sends the email code request.
            bindActionBarListeners();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent leaves the flag unchanged; the phone page's back press supplies the
        // flag.
        if (requestCode == 100 && data != null) {
            requestedSmsCode = data.getBooleanExtra("requested_sms_code", false);
        }
    }

    private void bindActionBarListeners() {
        // Uses the same valid token as the phone path plus the current access token.
        ThirdPartyApi.sendEmailCode(validToken, UserManager.getInstance().getAccessToken(), new FindPasswordEmailCallback(this, this));
    }

    private void showDialog() {
        // Built once and reused; the left "see more" button and the right "go to login" button
        // each get a listener bound to this activity.
        if (dialog == null) {
            dialog = new CommonDialog(this);
            dialog.setTitle(StringResources.StringIds.dynamic_code_sendto_mail);
            dialog.setLeftButton(StringResources.StringIds.see_more, new FindPasswordLaterListener(this));
            dialog.setRightButtonRes(StringResources.StringIds.goto_login, new FindPasswordLoginListener(this));
        }
        dialog.show();
    }
}
