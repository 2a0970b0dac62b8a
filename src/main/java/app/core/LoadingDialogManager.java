/*
 * Lazily created singleton that shows a translucent, title-less loading dialog and dismisses it.
 * Each show call builds a new dialog and overwrites the reference, so dismiss closes only the most
 * recent one.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;

public class LoadingDialogManager {

  private Dialog dialog;
  private static LoadingDialogManager instance;

  public static LoadingDialogManager getInstance() {
    if (instance == null) {
      instance = new LoadingDialogManager();
    }
    return instance;
  }

  private LoadingDialogManager() {
  }

  public void show(Context context) {
    dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
    dialog.setContentView(Resources2.LayoutIds.js_loading_dialog);
    dialog.show();
  }

  public void showCancelable(Context context, boolean isCancel) {
    dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
    dialog.setContentView(Resources2.LayoutIds.js_loading_dialog);
    dialog.setCancelable(isCancel);
    dialog.setCanceledOnTouchOutside(isCancel);
    dialog.show();
  }

  /**
   * Does nothing before the first show; the reference is kept after dismissing, so calling again
   * dismisses the same dialog.
   */
  public void dismiss() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
