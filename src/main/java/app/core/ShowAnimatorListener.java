/*
 * Makes the holder's view visible as soon as an animation starts, so the view is on screen for the
 * whole run.
 */
package app.core;

import android.view.View;

class ShowAnimatorListener extends AnimatorListenerBase {

    final AnimatedViewHolder holder;

    ShowAnimatorListener(AnimatedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(View view) {
        this.holder.view.setVisibility(View.VISIBLE);
    }
}
