/*
 * Animation that moves a SwipeRefreshLayout's spinner circle from mFrom toward a target offset as
 * interpolated time goes from 0 to 1. At the same time it passes 1 minus that time to the layout's
 * mProgress.
 */
package app.core;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SpinnerOffsetAnimation extends Animation {
	final SwipeRefreshLayout refreshLayout;

	public SpinnerOffsetAnimation (SwipeRefreshLayout layout) {
		super();

		this.refreshLayout = layout;
	}

	@Override
	public void applyTransformation (float interpolatedTime, Transformation
			t) {
		int endTarget;
		if (!this.refreshLayout.mUsingCustomStart) {
			// Without a custom start, the target subtracts the absolute original top, e.g. a final
			// offset of 64 and an original top of -40 give 24.
			endTarget = ((int) (this.refreshLayout.mSpinnerFinalOffset - ((float) Math.abs
					(this.refreshLayout.mOriginalOffsetTop))));
		} else {
			endTarget = ((int) this.refreshLayout.mSpinnerFinalOffset);
		}

		// The value passed on is relative: the target position minus the circle's current top. For
		// example, moving from 0 to 24 at time 0.5 with a current top of 5 gives 12 - 5 = 7.
		int targetTop = this.refreshLayout.mFrom + ((int) ((((float) (endTarget
				- this.refreshLayout.mFrom))) * interpolatedTime)) - this
				.refreshLayout.mCircleView.getTop();
		this.refreshLayout.setTargetOffsetTopAndBottom(targetTop, false);
		this.refreshLayout.mProgress.ˊ(1f - interpolatedTime);
	}
}
