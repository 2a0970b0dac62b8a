/*
 * Listener for a SwipeRefreshLayout animation: when the animation ends and the layout's mScale
 * flag is false, it starts the layout's scale-down animation with no listener. Start and repeat
 * events are ignored.
 */
package app.core;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;

public class ScaleDownAnimationListener implements Animation.AnimationListener {
	final SwipeRefreshLayout refreshLayout;

	public ScaleDownAnimationListener (SwipeRefreshLayout layout) {
		this.refreshLayout = layout;
	}

	@Override
	public void onAnimationStart (Animation animation) {
	}

	@Override
	public void onAnimationEnd (Animation animation) {
		if (!this.refreshLayout.mScale) {
			this.refreshLayout.startScaleDownAnimation(null);
		}
	}

	@Override
	public void onAnimationRepeat (Animation animation) {
	}
}
