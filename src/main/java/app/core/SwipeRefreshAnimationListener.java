/*
 * Finishes a SwipeRefreshLayout indicator animation. While the layout is refreshing, it makes the
 * spinner fully opaque, starts it, and calls the refresh listener when mNotify is set. Otherwise
 * it stops the spinner, hides the circle and returns it to its start position.
 */
package app.core;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.Animation;

/**
 * SwipeRefresh动画listener
 * 
 * 
 */
public class SwipeRefreshAnimationListener implements Animation.AnimationListener {

	final SwipeRefreshLayout layout;

	public SwipeRefreshAnimationListener(SwipeRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (layout.mRefreshing) {
			// Make sure the progress view is fully visible
			layout.mProgress.setAlpha(255);
			layout.mProgress.start();
			if (layout.mNotify && layout.mListener != null) {
				layout.mListener.onRefresh();
			}
		} else {
			layout.mProgress.stop();
			layout.mCircleView.setVisibility(View.GONE);
			layout.setColorViewAlpha(255);
			// Return the circle to its start position
			if (layout.mScale) {
				layout.setAnimationProgress(0);
			} else {
				// Shifts the circle by the gap back to its original top. For example, an original
				// top of 0 and a current top of 120 moves it by -120.
				layout.setTargetOffsetTopAndBottom(layout.mOriginalOffsetTop - layout.mCurrentTargetOffsetTop,
				        true /* requires update */);
			}
		}
		// Re-reads the circle's real top so that later offset calculations start from where the
		// view actually sits.
		layout.mCurrentTargetOffsetTop = layout.mCircleView.getTop();
	}

}
