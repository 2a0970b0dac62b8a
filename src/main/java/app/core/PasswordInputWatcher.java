package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quavivik.account.view.PasswordEditText;

/**
 * Shows the password field's show button only while the field holds text.
 */
public class PasswordInputWatcher implements TextWatcher {
    final PasswordEditText editText;

    public PasswordInputWatcher(PasswordEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editText.getPasswordVisibleControlBtn().setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
