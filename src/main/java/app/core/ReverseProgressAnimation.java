/*
 * Sets the SwipeRefreshLayout's animation progress to 1 minus the interpolated time, so progress
 * falls from 1 to 0; at time 0.25 it is 0.75.
 */
package app.core;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ReverseProgressAnimation extends Animation {
    final SwipeRefreshLayout layout;

    public ReverseProgressAnimation(SwipeRefreshLayout layout) {
        this.layout = layout;
    }


    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        layout.setAnimationProgress(1 - interpolatedTime);
    }
}
