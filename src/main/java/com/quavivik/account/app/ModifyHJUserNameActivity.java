/*
 * Lets the user replace their user name. The current name arrives as the "extra_user_name" extra
 * and prefills the field, and the OK button is enabled only while the text differs from it. OK
 * checks emptiness, connectivity and AccountUtils.isValidUserName before passing the name to
 * ThirdPartyApi.checkUserName with a ModifyUserNameCallback. The static request methods let
 * outside classes reach the private confirm-dialog and submit steps; submitUserName sends the name
 * with the stored user's email and access token.
 */
package com.quavivik.account.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.quavivik.account.api.model.UserInfo;
import com.quavivik.account.view.ClearEditText;
import com.quavivik.account.view.CommonDialog;

import app.core.ThemeConfig;
import app.core.AccountUtils;
import app.core.StringResources;
import app.core.NetworkUtils;
import app.core.ThirdPartyApi;
import app.core.ToastHelper;
import app.core.ModifyUserNameCallback;
import app.core.DismissClickListener3;
import app.core.ModifyUserNameCallback2;
import app.core.UserManager;

public class ModifyHJUserNameActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
	
	private ClearEditText userNameEdit;
	private Button okButton;
	
	/**
	 * Original name from the launching intent, the baseline the text watcher compares against.
	 */
	private String userName;

	// Entry points for the request callbacks
	public static void requestConfirmDialog(ModifyHJUserNameActivity activity) {
		activity.showConfirmDialog();
	}

	public static void requestSubmitUserName(ModifyHJUserNameActivity activity) {
		activity.submitUserName();
	}

	@Override
	protected int getLayoutId() {
		return StringResources.LayoutIds.activity_modify_username;
	}
	
	@Override
	protected void applyTheme() {
		super.applyTheme();
		userNameEdit.setTextColor(ThemeConfig.colorAccent);
		userNameEdit.setHintTextColor(ThemeConfig.colorText);
		okButton.setBackgroundResource(ThemeConfig.roundCornerGreenBg);
	}

	@Override
	protected void initViews() {
		userNameEdit = (ClearEditText) findViewById(StringResources.ViewIds.user_name_edit);
		okButton = (Button) this.findViewById(StringResources.ViewIds.button_ok);
		okButton.setOnClickListener(this);
		userNameEdit.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == StringResources.ViewIds.button_ok) {
			// Trimmed, so a name of only spaces, such as "  ", becomes "" and takes the empty
			// branch.
			String userNameStr =  userNameEdit.getEditableText().toString().trim();
			if (TextUtils.isEmpty(userNameStr)) { 
			    ToastHelper.show(this, getResources().getString(StringResources.StringIds.username_empty));
			    userNameEdit.requestFocus();
			} else if (NetworkUtils.isNetworkAvailable(this)) {
				// Nothing is sent to the server when offline or when the local validity check
				// fails.
				if(AccountUtils.isValidUserName(this, userNameStr)){
					ThirdPartyApi.checkUserName(
							userNameStr, 
							new ModifyUserNameCallback(this,this));
				}
			} else {
				ToastHelper.show(
					this, 
					getResources().getString(StringResources.StringIds.networkIsUnavailable));
			}
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(StringResources.StringIds.modify_username_title);
		setActionItemVisible(false);
		// Routes the launching intent through the same path as a later onNewIntent, so the field
		// is filled on first start too.
		onNewIntent(getIntent());
	};
	
	protected void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			userName = intent.getStringExtra("extra_user_name");
		}
		// userNameEdit must already be bound or this throws NullPointerException; setting text
		// equal to userName fires the watcher and leaves OK disabled.
		userNameEdit.setText(userName);
	};
	
	public static void launch(Context context, String userName) {
		context.startActivity(
			new Intent(context, ModifyHJUserNameActivity.class)
				.putExtra("extra_user_name", userName));
	}
	
	private void showConfirmDialog() {
		CommonDialog dialog = new CommonDialog(this);
		// Uses the untrimmed text, while submitUserName trims, so surrounding spaces can show in
		// the title but are not sent.
		dialog.setTitleText(getString(StringResources.StringIds.your_user_name) + userNameEdit.getEditableText().toString());
		dialog.setFirstDescription(getString(StringResources.StringIds.can_not_modify_after_ok));
		dialog.setLeftButtonText(getString(StringResources.StringIds.think_again));
		dialog.setRightButton(getString(StringResources.StringIds.confirm), new DismissClickListener3(this, dialog));
		dialog.show();
	}
	
	private void submitUserName() {
		String userName = userNameEdit.getEditableText().toString().trim();
		if (NetworkUtils.isNetworkAvailable(this)) {
			// Email and access token come from the UserInfo held by UserManager; the callback also
			// receives that info and the new name.
			UserInfo info = UserManager.getInstance().getUserInfo();
			ThirdPartyApi.modifyUserName(userName, info.getEmail(), info.getAccessToken(),
					new ModifyUserNameCallback2(this, this, info, userName));
		} else {
			ToastHelper.show(this, getResources().getString(StringResources.StringIds.networkIsUnavailable));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		okButton.setEnabled(!TextUtils.isEmpty(s)&&!TextUtils.equals(s.toString(), userName));
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs after beforeTextChanged for the same edit, so its result stands; it checks only
		// inequality, so clearing "amy" to "" enables OK, and onClick's empty check then shows the
		// toast.
		okButton.setEnabled(!TextUtils.equals(s.toString(), userName));
	}

}
