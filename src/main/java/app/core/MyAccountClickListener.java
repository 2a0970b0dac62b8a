/*
 * Click handler that, on any click, asks MyAccountActivity to open its logout dialog for the
 * activity held by the given item adapter.
 */
package app.core;

import android.view.View;

import com.quavivik.account.app.MyAccountActivity;

public class MyAccountClickListener implements View.OnClickListener {
  final MyAccountActivity.ItemAdapter outer;
  
  public MyAccountClickListener(MyAccountActivity.ItemAdapter outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View v) {
        com.quavivik.account.app.MyAccountActivity.openLogoutDialog(outer.activity);
  }
}
