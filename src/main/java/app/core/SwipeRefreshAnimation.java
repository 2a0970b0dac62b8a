/*
 * Each frame forwards the interpolated progress to the layout's moveToStart, so the layout sets
 * its own position and this animation applies no transformation to t.
 */
package app.core;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animation that drives {@link android.support.v4.widget.SwipeRefreshLayout#moveToStart} with the interpolated time.
 */
public class SwipeRefreshAnimation extends Animation {

    final SwipeRefreshLayout layout;

    public SwipeRefreshAnimation(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        layout.moveToStart(interpolatedTime);
    }

}
