package app.core;

import android.view.View;

import com.quavivik.account.view.NewPasswordEditText;

/**
 * The new-password field's show button: switches the password between shown and hidden.
 */
public class ShowPasswordClickListener implements View.OnClickListener {
    final NewPasswordEditText view;

    public ShowPasswordClickListener(NewPasswordEditText view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NewPasswordEditText.togglePasswordVisible(view);
    }
}
