/*
 * Animation that scales the refresh layout's progress from its starting scale down to zero,
 * passing each fraction to moveToStart.
 */
package app.core;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class RefreshAnimation extends Animation {
    final SwipeRefreshLayout layout;

    public RefreshAnimation(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float f, Transformation transformation) {
        // Falls linearly from the start value to zero: a start of 1.0 at f 0.25 gives 0.75.
        float progress = layout.mStartingScale + (-layout.mStartingScale * f);
        layout.setAnimationProgress(progress);
        layout.moveToStart(f);
    }
}
