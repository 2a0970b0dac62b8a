/*
 * Text watcher that shows a new-password field's show button only while the field holds text.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quavivik.account.view.NewPasswordEditText;

public class PasswordTextWatcher implements TextWatcher
{
    final NewPasswordEditText editText;

    public PasswordTextWatcher(NewPasswordEditText editText)
    {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // GONE, not INVISIBLE, so the button also gives up its layout space. Typing one character
        // makes the length 1 and shows the button; deleting the last character hides it again.
        NewPasswordEditText.getShowButton(editText).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Only onTextChanged acts; this method and afterTextChanged are empty, as the interface
     * requires them.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }
}
