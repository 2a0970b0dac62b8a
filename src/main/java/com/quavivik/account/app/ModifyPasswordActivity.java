/*
 * Changes the signed-in user's password. The confirm button reads both fields and rejects an old
 * or new password outside 8 to 20 characters, or a new one AccountUtils flags as common, showing a
 * toast and focusing the offending field. Otherwise it sends both, with UserManager's access
 * token, to ThirdPartyApi.modifyPassword under a ModifyPasswordCallback. The old-password field's
 * forget link opens LoginFindPasswordActivity for a result, passing the current user name.
 */
package com.quavivik.account.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.quavivik.account.app.password.LoginFindPasswordActivity;
import com.quavivik.account.view.NewPasswordEditText;
import com.quavivik.account.view.PasswordEditText;

import app.core.ThemeConfig;
import app.core.AccountUtils;
import app.core.StringResources;
import app.core.ThirdPartyApi;
import app.core.UserManager;
import app.core.ModifyPasswordCallback;

public class ModifyPasswordActivity extends BaseActivity implements
		View.OnClickListener, PasswordEditText.OnForgetClickListener {

	private PasswordEditText oldPasswordEdit;
	private NewPasswordEditText newPasswordEdit;
	private Button confirmButton;
	/**
	 * Both are set in onClick right before sendModifyRequest reads them, so the request carries
	 * the values that passed validation.
	 */
	private String oldPassword;
	private String newPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(StringResources.StringIds.modify_password);
		setActionItemVisible(false);
	}

	@Override
	protected int getLayoutId() {
		return StringResources.LayoutIds.activity_modify_password;
	}

	@Override
	protected void initViews() {
		findViews();
	}

	@Override
	protected void applyTheme() {
		super.applyTheme();
		oldPasswordEdit.getEditText().setTextColor(ThemeConfig.colorAccent);
		oldPasswordEdit.getEditText().setHintTextColor(ThemeConfig.colorText);
		oldPasswordEdit.getForgetView().setTextColor(ThemeConfig.colorAccentDark);
		oldPasswordEdit.setPasswordControlDrawable(ThemeConfig.iconShowPassword, ThemeConfig.iconHidePassword);
		newPasswordEdit.getEditText().setTextColor(ThemeConfig.colorAccent);
		newPasswordEdit.getEditText().setHintTextColor(ThemeConfig.colorText);
		newPasswordEdit.setPasswordVisibleControlResId(ThemeConfig.iconShowPassword, ThemeConfig.iconHidePassword);
		confirmButton.setBackgroundResource(ThemeConfig.roundCornerGreenBg);
	}

	private void findViews() {
		oldPasswordEdit = (PasswordEditText) findViewById(StringResources.ViewIds.modify_password_password);
		// The old-password hint is set here in code.
		oldPasswordEdit.setHint(getString(StringResources.StringIds.old_password));
		newPasswordEdit = (NewPasswordEditText) findViewById(StringResources.ViewIds.modify_password_new_password);
		confirmButton = (Button) this.findViewById(StringResources.ViewIds.button_confirm);
		// Makes this activity receive onForgetPassword when the field's forget view is used.
		oldPasswordEdit.setListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == StringResources.ViewIds.button_confirm) {
			oldPassword = oldPasswordEdit.getText().toString();
			newPassword = newPasswordEdit.getText().toString();

			// Bounds are inclusive: 8 and 20 characters pass, 7 and 21 fail; the text is not
			// trimmed, so spaces count toward the length.
			if (TextUtils.isEmpty(oldPassword) || (oldPassword.length() < 8)
					|| (oldPassword.length() > 20)) {
				Toast.makeText(this,
						StringResources.StringIds.please_input_valid_old_password,
						Toast.LENGTH_SHORT).show();
				oldPasswordEdit.requestFocus();
			} else if (TextUtils.isEmpty(newPassword)
					|| newPassword.length() < 8 || newPassword.length() > 20) {
				// 新密码长度8-20位
				Toast.makeText(this, StringResources.StringIds.pwd_length_wrong,
						Toast.LENGTH_SHORT).show();
				newPasswordEdit.requestFocus();
			} else if (AccountUtils.isCommonPassword(newPassword)) {
				// 新密码很弱
				Toast.makeText(this,
						StringResources.StringIds.weak_pwd, Toast.LENGTH_SHORT)
						.show();
				newPasswordEdit.requestFocus();
			} else {
				// Reached only when both lengths are in range and the new password is not flagged
				// as common.
				sendModifyRequest();
			}
		}
	}

	private void sendModifyRequest() {
		// The access token is read from UserManager at send time, not cached in this activity; the
		// result goes to ModifyPasswordCallback.
		ThirdPartyApi.modifyPassword(
				UserManager.getInstance().getAccessToken(), oldPassword, newPassword,
				new ModifyPasswordCallback(this, this));
	}

	/* (non-Javadoc)
	 * @see com.quavivik.account.view.PasswordEditText.OnForgetClickListener#onForgetPassword()
	 */
	@Override
	public void onForgetPassword() {
		Intent intent = new Intent(this, LoginFindPasswordActivity.class);
		// Passes the current user name under the "account" key, and the finder screen is started
		// through launchForResult.
		intent.putExtra("account", UserManager.getInstance().getUserName());
		launchForResult(intent);
	}
}
