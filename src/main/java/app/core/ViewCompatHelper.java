/*
 * Static pass-throughs to View.isLaidOut and View.isAttachedToWindow, both added in API level 19.
 */
package app.core;

import android.view.View;

class ViewCompatHelper {
  public static boolean isLaidOut(View view) {
    return view.isLaidOut();
  }
  
  public static boolean isAttachedToWindow(View view) {
    return view.isAttachedToWindow();
  }
}
