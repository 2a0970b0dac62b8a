/*
 * Turns each ValueAnimator update into a callback call that passes the stored view.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final ViewUpdateCallback callback;
    final View view;

    ViewUpdateListener(ViewUpdateCallback viewUpdateCallback, View view1)
    {
        callback = viewUpdateCallback;
        view = view1;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator)
    {
        // The animator itself is not passed on, so the callback cannot read the fraction or
        // animated values.
        callback.onAnimationUpdate(view);
    }
}
