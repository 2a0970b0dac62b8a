/*
 * Callback that receives a view's window insets and returns the insets to apply.
 */
package app.core;

import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

public interface OnApplyInsetsListener {
	// 直接定义为接口中的abstract方法
	public WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets);
}
