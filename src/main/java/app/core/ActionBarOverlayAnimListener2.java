/*
 * Does the same start-and-end reset as ActionBarOverlayAnimListener, except that the null goes to
 * the static ˋ instead of ˊ. The false still goes to ˊ.
 */
package app.core;

import android.support.v7.internal.widget.ActionBarOverlayLayout;
import android.view.View;

public class ActionBarOverlayAnimListener2 extends
		AnimatorListenerBase {

	/**
	 * The layout passed to both static calls, set once in the constructor.
	 */
	final ActionBarOverlayLayout layout;

	public ActionBarOverlayAnimListener2(ActionBarOverlayLayout overlayLayout) {
		this.layout = overlayLayout;
	}

	@Override
	public void onAnimationStart(View view) {
		ActionBarOverlayLayout.ˋ(this.layout, null);
		ActionBarOverlayLayout.ˊ(this.layout, false);
	}

	@Override
	public void onAnimationEnd(View view) {
		ActionBarOverlayLayout.ˋ(this.layout, null);
		ActionBarOverlayLayout.ˊ(this.layout, false);
	}

}
