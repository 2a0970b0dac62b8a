/*
 * Wraps a two-button confirmation dialog built from the dialog_confirm layout. showMessage sets
 * the text, attaches the click handlers and shows the dialog. Button labels, the listener and
 * back-key blocking can be set beforehand. NegativeClickListener and PositiveClickListener read
 * the listener field at click time, so a listener set after showMessage still takes effect.
 * Without a listener, a click simply dismisses the dialog.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavivik.box.R;

public class ConfirmDialog {
	private static ConfirmDialog instance;
	Dialog dialog;

	ConfirmListener listener;

	/**
	 * Each call builds a new dialog and replaces the static instance. An earlier instance is not
	 * dismissed here.
	 */
	public static ConfirmDialog getInstance(Context context) {
		instance = new ConfirmDialog(context);
		return instance;
	}

	private ConfirmDialog(Context context) {
		this.dialog = new Dialog(context, R.style.CustomDialog);
		// Touching outside does not close the dialog, so only the buttons or the back key can.
		this.dialog.setCanceledOnTouchOutside(false);
		this.dialog.setContentView(R.layout.dialog_confirm);
	}

	public void setListener(ConfirmListener listener) {
		this.listener = listener;
	}

	public void showMessage(String message) {
		TextView textView = (TextView) this.dialog
				.findViewById(R.id.textView18);
		textView.setText(message);

		Button button2 = (Button) this.dialog.findViewById(R.id.button2);

		button2.setOnClickListener(new NegativeClickListener(this));

		Button button = (Button) this.dialog.findViewById(R.id.button);

		button.setOnClickListener(new PositiveClickListener(this));

		this.dialog.show();
	}

	public void setButtonLabels(String negativeLabel, String positiveLabel) {
		// An empty or null label hides its button. It also hides linearLayout2, so that view
		// disappears if either label is empty.
		if (!TextUtils.isEmpty(positiveLabel)) {
			Button button = (Button) this.dialog.findViewById(R.id.button);
			button.setText(positiveLabel);
		} else {
			((LinearLayout) this.dialog.findViewById(R.id.linearLayout2))
					.setVisibility(View.GONE);
			((Button) this.dialog.findViewById(R.id.button))
					.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(negativeLabel)) {
			Button button = (Button) this.dialog.findViewById(R.id.button2);
			button.setText(negativeLabel);
		} else {
			((LinearLayout) this.dialog.findViewById(R.id.linearLayout2))
					.setVisibility(View.GONE);
			((Button) this.dialog.findViewById(R.id.button2))
					.setVisibility(View.GONE);
		}
	}

	public void dismiss() {
		if (this.dialog != null) {
			this.dialog.dismiss();
		}
	}

	/**
	 * After this, the first back press is consumed and the dialog stays open.
	 */
	public void blockBackKey() {
		BackKeyListener backKeyListener = new BackKeyListener(this);
		this.dialog.setOnKeyListener(backKeyListener);
	}

	/**
	 * Handlers receive the underlying Dialog, so each decides for itself whether to dismiss it.
	 */
	public static interface ConfirmListener {
		void onNegativeClick(Dialog dialog);

		void onPositiveClick(Dialog dialog);
	}
}
