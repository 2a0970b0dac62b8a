package app.core;

import android.view.View;

import com.quavivik.account.view.CheckSignEdittext;

public class CheckSignClearListener implements View.OnClickListener {
  final CheckSignEdittext edittext;
  public CheckSignClearListener(CheckSignEdittext edittext) {
    this.edittext = edittext;
  }

  @Override
  public void onClick(View v) {
    // Clears the field first, so the listener already sees empty text. The listener is
    // called only when one is set.
    CheckSignEdittext.getClearEditText(edittext).setText("");
    if(CheckSignEdittext.getListener(edittext)!=null) {
        CheckSignEdittext.getListener(edittext).onSignCheck();
    }
  }
  
}
