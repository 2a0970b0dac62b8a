/*
 * Shows a loading dialog with the given text. getInstance returns a new object each time and
 * overwrites the static field. dismiss only closes the dialog from the same object's last
 * showLoading call.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.quavivik.box.R;

public class LoadingDialog2 {

	private static LoadingDialog2 instance;

	private Dialog dialog;

	public static LoadingDialog2 getInstance() {
		instance = new LoadingDialog2();
		return instance;
	}

	private LoadingDialog2() {

	}

	public void showLoading(Context context, String loadingText) {
		// Each call creates a new Dialog, replacing any earlier one from this object without
		// dismissing it.
		this.dialog = new Dialog(context, R.style.CustomDialog);
		this.dialog.setContentView(R.layout.dialog_loading);

		TextView textView = (TextView) this.dialog.findViewById(R.id.textView17);
		textView.setText(loadingText);
		this.dialog.show();
	}

	public void dismiss() {
		if (this.dialog != null)
			this.dialog.dismiss();
	}
}
