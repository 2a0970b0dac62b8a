/*
 * A code input field with a request button whose countdown runs on a Handler. startCountdown sets
 * the counter and posts message 10003, and tick lowers it by one. While the count is above zero,
 * tick shows the seconds left on the disabled button and reposts the same message one second
 * later. At zero it re-enables the button. The button's clicks go to CheckSignClearListener, which
 * gets this view, and the static getters expose the field and listener to such helpers.
 */
package com.quavivik.account.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.core.CheckSignClearListener;
import app.core.CountdownHandler;
import app.core.ResourceIds;
import app.core.ThemeConfig;

@SuppressLint("HandlerLeak")
public class CheckSignEdittext extends FrameLayout {
	private ClearEditText editText;
	private Button checkButton;
	private OnSignCheckListener listener;
	private boolean signChecked;
	/**
	 * One above 90 because tick decrements before displaying, so the first tick shows 90s.
	 */
	private int countdown = 90 + 1;
	private Handler handler = new CountdownHandler(this);

	public CheckSignEdittext(Context context) {
		super(context);
		initViews();
	}

	public CheckSignEdittext(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public EditText getEditText(){
		return editText;
	}

	public Editable getText(){
		return editText.getText();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.hj_check_sign_input, this);
		editText = (ClearEditText) findViewById(ResourceIds.ViewIds.check_sign_edittext);
		checkButton = (Button) findViewById(ResourceIds.ViewIds.check_sign_bt);
		
		checkButton.setTextColor(ThemeConfig.colorAccentDark);
		checkButton.setOnClickListener(new CheckSignClearListener(this));
	}

	public void setListener(OnSignCheckListener listener) {
		this.listener = listener;
	}

	public void sendTickMessage() {
		Message msg = handler.obtainMessage(10003);
		handler.sendMessage(msg);
	}

	public void resetCountdown() {
		// Setting 1 makes the next tick drop it to 0, which re-enables the button at once instead
		// of showing a count.
		countdown = 0 + 1;
	}

	/**
	 * A code was requested: the button stays disabled and counts the 90 seconds down.
	 */
	public void startCountdown() {
		// signChecked is only ever set to true here; stopCountdown leaves it as it is.
		signChecked = true;
		countdown = 90 + 1;
		// Pending ticks are removed first so two delayed chains never run together, which would
		// make the count fall twice per second.
		handler.removeMessages(10003);
		sendTickMessage();
	}

	public void stopCountdown() {
		// Cancels pending ticks, then forces one immediate tick that reaches 0 and restores the
		// button.
		handler.removeMessages(10003);
		resetCountdown();
		sendTickMessage();
	}

	/**
	 * One tick of the countdown (CountdownHandler): the button shows the seconds left and is
	 * enabled again at the end.
	 */
	public static void tick(CheckSignEdittext view) {
		// From 91 the first tick gives 90, shows 90s and reposts; the tick that reaches 0 enables
		// the button and posts nothing more, ending the chain.
		view.countdown--;
		if (view.countdown > 0) {
			view.checkButton.setEnabled(false);
			view.checkButton.setText(view.countdown + "s");
			view.handler.sendEmptyMessageDelayed(10003, 1000);
		} else {
			view.checkButton.setEnabled(true);
			view.checkButton.setText(ResourceIds.StringIds.get_dynamic_code);
		}
	}

	public static ClearEditText getClearEditText(CheckSignEdittext view) {
		return view.editText;
	}

	public static OnSignCheckListener getListener(CheckSignEdittext view) {
		return view.listener;
	}
	public boolean isSignChecked() {
		return signChecked;
	}

	//检验验证码的响应回调
	public interface OnSignCheckListener {
		void onSignCheck();
	}

}
