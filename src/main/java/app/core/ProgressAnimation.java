/*
 * Sets the SwipeRefreshLayout's animation progress directly from the interpolated time, so
 * progress runs from 0 to 1 as the animation plays.
 */
package app.core;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ProgressAnimation extends Animation {
    final SwipeRefreshLayout layout;

    public ProgressAnimation(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        layout.setAnimationProgress(interpolatedTime);
    }
}
