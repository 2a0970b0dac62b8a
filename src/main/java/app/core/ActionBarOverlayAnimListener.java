/*
 * Resets overlay layout state through ActionBarOverlayLayout's static ˊ overloads, once with null
 * and once with false, the same way when an animation starts and when it ends.
 */
package app.core;

import android.support.v7.internal.widget.ActionBarOverlayLayout;
import android.view.View;

public class ActionBarOverlayAnimListener extends
		AnimatorListenerBase {

	/**
	 * The layout whose state both callbacks reset. It is fixed at construction.
	 */
	final ActionBarOverlayLayout layout;

	public ActionBarOverlayAnimListener(ActionBarOverlayLayout overlayLayout) {
		this.layout = overlayLayout;
	}

	@Override
	public void onAnimationStart(View view) {
		ActionBarOverlayLayout.ˊ(this.layout, null);
		ActionBarOverlayLayout.ˊ(this.layout, false);
	}

	@Override
	public void onAnimationEnd(View view) {
		ActionBarOverlayLayout.ˊ(this.layout, null);
		ActionBarOverlayLayout.ˊ(this.layout, false);
	}

}
