/*
 * Base for login screens: it adds the account-history dropdown under the user name field and
 * routes third-party login results. The login helper and the dropdown are created after
 * super.onCreate, which has already run the subclass initViews, so initViews must not use them.
 * Because the class is abstract, the forget-password, list-item and progress callbacks it declares
 * are left to subclasses.
 */
package com.quavivik.account.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivik.account.social.QQLoginListener;
import com.quavivik.account.view.AccountLogList;
import com.quavivik.account.view.ClearEditText;
import com.quavivik.account.view.PasswordEditText;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import app.core.AccountController;
import app.core.BiTracker;
import app.core.LoginDialogManager;
import app.core.ProgressListener;
import app.core.ShareConfig;
import app.core.StringResources;

/**
 * 用于登录类型的activity基类，提供登录时自动补全item事件监听
 */
public abstract class BaseLoginActivity extends BaseActivity implements View.OnClickListener, PasswordEditText.OnForgetClickListener, AdapterView.OnItemClickListener, ProgressListener {

    public ClearEditText userNameEdit;
    private AccountLogList accountLogList;

    private AccountController loginHelper;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loginHelper = new AccountController(this);
        accountLogList = new AccountLogList(this);
    }

    @Override public void onClick(View v) {
        if (v.getId() == StringResources.ViewIds.user_name_dropdown_bt) {
            BiTracker.getInstance().createEvent(this, "login_idlist").send();
            if (accountLogList.isShowing()) {
                accountLogList.dismiss();
            } else {
                // Shows the dropdown anchored to userNameEdit and shifted 3 pixels down; a second
                // tap on the same button dismisses it.
                accountLogList.showAtAnchor(userNameEdit, 0, 3);
            }
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SSO handler sees every result first. Only the request and result pair checked below
        // goes to the Tencent login handler. super runs last, so a result code of 100 can still
        // finish this screen.
        SsoHandler ssoHandler = loginHelper.getSsoHandler();
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        if (requestCode == 10100 && resultCode == 10101) {
            ShareConfig.getTencent(this).handleLoginData(data, new QQLoginListener(this, loginHelper.getLoginCallback()));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onPause() {
        super.onPause();
        // Closes any open login dialog so it does not outlive the paused screen.
        LoginDialogManager.getInstance().dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The return event is sent after the base back handling.
        BiTracker.getInstance().createEvent(this, "login_return").send();
    }
}
