/*
 * Collects the account name for password recovery and sends a reset-password request for it. On
 * Next, a BI event is sent, an empty field gets a toast, and otherwise
 * ThirdPartyApi.requestResetPassword is called with the current access token and a
 * ResetPasswordCallback bound to this activity. Static wrappers expose the no-account dialog and
 * openDetailPage, which forwards the email, phone, user name and valid token from a
 * ResetPasswordResult to the detail page.
 */
package com.quavivik.account.app.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quavivik.account.api.model.ResetPasswordResult;
import com.quavivik.account.app.BaseActivity;
import com.quavivik.account.view.ClearEditText;
import com.quavivik.account.view.CommonDialog;

import app.core.BiTracker;
import app.core.DismissClickListener2;
import app.core.ResetPasswordCallback;
import app.core.StringResources;
import app.core.ThemeConfig;
import app.core.ThirdPartyApi;
import app.core.ToastHelper;
import app.core.UserManager;

/**
 * 找回密码 输入帐号页面
 */
public class LoginFindPasswordActivity extends BaseActivity implements View.OnClickListener {

    private ClearEditText accountEditText;

    private View nextButton;

    private String accountValue;

    private CommonDialog noAccountDialog;

    public static CommonDialog getNoAccountDialog(LoginFindPasswordActivity activity) {
        return activity.noAccountDialog;
    }

    /**
     * Despite its name, findViews builds the no-account dialog once and shows it.
     */
    public static void showNoAccountDialogExternal(LoginFindPasswordActivity activity) {
        activity.findViews();
    }

    /**
     * Opens the detail page with the recovery data from the given result.
     */
    public static void openDetailPageExternal(LoginFindPasswordActivity activity, ResetPasswordResult result) {
        activity.openDetailPage(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(StringResources.StringIds.find_password);
        setActionItemVisible(false);

        // An "account" extra prefills the field and places the cursor at its end; this relies on
        // accountEditText having been bound before this point.
        accountValue = getIntent().getStringExtra("account");
        if (!TextUtils.isEmpty(accountValue)) {
            accountEditText.setText(accountValue);
            accountEditText.setSelection(accountValue.length());
        }
    }

    @Override
    protected int getLayoutId() {
        return StringResources.LayoutIds.login_find_password;
    }

    @Override
    protected void initViews() {
        findViews2();
    }

    @Override
    protected void applyTheme() {
        super.applyTheme();
        accountEditText.setTextColor(ThemeConfig.colorAccent);
        accountEditText.setHintTextColor(ThemeConfig.colorText);
        nextButton.setBackgroundResource(ThemeConfig.roundCornerGreenBg);
    }

    private void findViews2() {
        accountEditText = (ClearEditText) findViewById(StringResources.ViewIds.edittextAccount);
        nextButton = findViewById(StringResources.ViewIds.button_next);

        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == StringResources.ViewIds.button_next) {
            BiTracker.getInstance().createEvent(this, "find_password_nextstep").send();
            // Read at click time; text made only of spaces is not empty and is sent as is.
            accountValue = accountEditText.getText().toString();
            if (TextUtils.isEmpty(accountValue)) {
                ToastHelper.show(this, getResources().getString(StringResources.StringIds.account_empty));
            } else {
                sendResetRequest(accountValue);
            }
        }
    }

    private void openDetailPage(ResetPasswordResult findPasswordResult) {

        Intent intent = new Intent(this, LoginFindPasswordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("email", findPasswordResult.getEmail());
        bundle.putString("phone_number", findPasswordResult.getMobile());
        bundle.putString("user_name", findPasswordResult.getUserName());
        bundle.putString("valid_token", findPasswordResult.getValidToken());
        intent.putExtras(bundle);
        // The four extras match the keys LoginFindPasswordDetailActivity reads.
        launchForResult(intent);
    }

    private void sendResetRequest(String mAccount) {

        // The mAccount parameter is not used; the request sends the accountValue field, which
        // onClick set just before the call.
        ThirdPartyApi.requestResetPassword(accountValue, UserManager.getInstance().getAccessToken(), new ResetPasswordCallback(this, this));
    }

    private void findViews() {
        // Built once and reused on later calls; the left button is hidden and the confirm button
        // uses DismissClickListener2.
        if (null == this.noAccountDialog) {
            this.noAccountDialog = new CommonDialog(this);
            this.noAccountDialog.setSecondDescription(getString(StringResources.StringIds.no_email_and_phone_cant_find_pwd));
            this.noAccountDialog.hideLeftButton();
            this.noAccountDialog.setRightButtonRes(StringResources.StringIds.confirm, new DismissClickListener2(this));
        }

        this.noAccountDialog.show();
    }
}
