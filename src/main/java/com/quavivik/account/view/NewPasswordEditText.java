/*
 * A password field with an eye button, inflated from new_password_input into this FrameLayout.
 * Button clicks go to ShowPasswordClickListener and text changes to PasswordTextWatcher, each
 * holding this view. Visibility is one boolean flipped by togglePasswordVisible, which rewrites
 * the input type and the icon together.
 */
package com.quavivik.account.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.core.PasswordTextWatcher;
import app.core.ResourceIds;
import app.core.ShowPasswordClickListener;

public class NewPasswordEditText extends FrameLayout {

	private ClearEditText editText;
	private ImageView showButton;
	private int showIconResId = ResourceIds.DrawableIds.icon_show_password;
	private int hideIconResId = ResourceIds.DrawableIds.icon_hide_password;
	/**
	 * Starts hidden; the icon shown must stay in step with this flag.
	 */
	private boolean passwordVisible = false;

	public NewPasswordEditText(Context context) {
		super(context);
		initViews();
	}

	public NewPasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public static ImageView getShowButton(NewPasswordEditText view) {
		return view.showButton;
	}

	/**
	 * The show button's tap (ShowPasswordClickListener): shows or hides the password.
	 */
	public static void togglePasswordVisible(NewPasswordEditText view) {
		view.passwordVisible = !view.passwordVisible;
		// After the input type switches, the caret is placed at the end of the text so typing
		// continues there.
		view.editText.setInputType(InputType.TYPE_CLASS_TEXT | (view.passwordVisible
				? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
		view.editText.setSelection(view.editText.getText().length());
		// Visible shows the show icon, hidden the hide icon.
		view.showButton.setImageResource(view.passwordVisible ? view.showIconResId : view.hideIconResId);
	}

	public EditText getEditText(){
		return editText;
	}

	public Editable getText(){
		return editText.getText();
	}

	public void setInputType(int inputType) {
		editText.setInputType(inputType);
	}

	public void setPasswordVisibleControlResId(int showResId, int hideResId) {
		// Both ids must be positive to replace the pair, otherwise the old icons stay; the button
		// is reset to the hide icon either way.
		if (showResId > 0 && hideResId > 0) {
			showIconResId = showResId;
			hideIconResId = hideResId;
		}

		if (null != showButton) {
			showButton.setImageResource(hideIconResId);
		}
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.new_password_input, this);
		editText = (ClearEditText) findViewById(ResourceIds.ViewIds.new_password_edittext);
		showButton = (ImageView) findViewById(ResourceIds.ViewIds.new_password_show_bt);

		showButton.setOnClickListener(new ShowPasswordClickListener(this));
		editText.addTextChangedListener(new PasswordTextWatcher(this));
	}
}
