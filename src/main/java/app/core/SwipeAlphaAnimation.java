/*
 * Fades the SwipeRefreshLayout's mProgress alpha linearly from fromAlpha to toAlpha. For example,
 * 76 to 255 at time 0.5 gives (int)(76 + 179 * 0.5) = 165, with the fraction truncated.
 */
package app.core;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SwipeAlphaAnimation extends Animation {
    final SwipeRefreshLayout layout;
    final int fromAlpha;
    final int toAlpha;

    public SwipeAlphaAnimation(SwipeRefreshLayout layout, int fromAlpha, int toAlpha) {
        this.layout = layout;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        layout.mProgress.setAlpha((int) (fromAlpha + (toAlpha - fromAlpha) * interpolatedTime));
    }
}
