/*
 * A password field with an eye button and a forget-password link, inflated from hj_password_input
 * into this FrameLayout. This view handles both clicks in onClick: the eye toggles between visible
 * and hidden password input, and the link logs a find-password event and calls the
 * OnForgetClickListener. Text changes go to a PasswordInputWatcher that holds this view.
 */
package com.quavivik.account.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.BiTracker;
import app.core.PasswordInputWatcher;
import app.core.ResourceIds;

public class PasswordEditText extends FrameLayout implements View.OnClickListener {
	
	private ClearEditText editText;
	private TextView forgetView;
	private ImageView showButton;	
	private boolean passwordVisible = false;
	private int showIconResId = ResourceIds.DrawableIds.icon_show_password;
	private int hideIconResId = ResourceIds.DrawableIds.icon_hide_password;
	private OnForgetClickListener listener;

	public PasswordEditText(Context context) {
		super(context);
		initViews();
	}

	public PasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	/**
	 * Both ids must be positive to replace the pair; the button is shown with the hide icon
	 * afterwards either way.
	 */
	public void setPasswordControlDrawable(int showResId, int hideResId) {
		if (showResId > 0 && hideResId > 0) {
			showIconResId = showResId;
			hideIconResId = hideResId;
		}
		
		if (null != showButton) {
			showButton.setImageResource(hideIconResId);
		}		
	}

	private void initViews() {
		FrameLayout layout = (FrameLayout) LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.hj_password_input, this);
		editText = (ClearEditText) layout.findViewById(ResourceIds.ViewIds.password_edittext);
		showButton = (ImageView) layout.findViewById(ResourceIds.ViewIds.password_show_bt);				
		forgetView = (TextView) layout.findViewById(ResourceIds.ViewIds.password_input_forget);
		
		showButton.setOnClickListener(this);
		forgetView.setOnClickListener(this);
		
		editText.addTextChangedListener(new PasswordInputWatcher(this));	
	}	
	
	public EditText getEditText(){
		return this.editText;
	}
	
	public TextView getForgetView() {
		return this.forgetView;
	}
	public ImageView getPasswordVisibleControlBtn() {
		return this.showButton;
	}

	@Override
	public void onClick(View v) {
		// Branches on view id because this one listener serves both the eye button and the forget
		// link.
		if (v.getId() == ResourceIds.ViewIds.password_show_bt) {
			if (passwordVisible) {
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				editText.setSelection(editText.getText().length());
				showButton.setImageResource(hideIconResId);
				showButton.setPadding(0, 0, 0, 0);
				passwordVisible = false;
			} else {
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				editText.setSelection(editText.getText().length());
				showButton.setImageResource(showIconResId);
				showButton.setPadding(0, 0, 0, 0);
				passwordVisible = true;
			}
			// Reapplied after each input-type change, since setInputType installs its own key
			// listener; this one accepts only the characters listed in rule_password.
			editText.setKeyListener(DigitsKeyListener.getInstance(getContext().getString(ResourceIds.StringIds.rule_password)));
		} else if (v.getId() ==ResourceIds.ViewIds.password_input_forget) {
			// With no listener the tap does nothing, and no tracking event is sent either.
			if (listener!=null) {
				BiTracker.getInstance().createEvent(getContext(), "login_find_password").send();
				listener.onForgetPassword();
			}
		}
	}

	//设置点击忘记密码回调
	public interface OnForgetClickListener {
		//忘记密码的响应方法
		void onForgetPassword();
	}
	
	public void setListener(OnForgetClickListener listener) {
		this.listener = listener;
	}

	public void setText(CharSequence text) {
		editText.setText(text);
	}

	public Editable getText() {
		return editText.getText();
	}

	public void setHint(CharSequence hint) {
		editText.setHint(hint);
	}

}
