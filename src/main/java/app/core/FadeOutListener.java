/*
 * Hides the holder's view at the end of an animation, unless that animation was cancelled first.
 */
package app.core;

import android.view.View;

class FadeOutListener extends AnimatorListenerBase {

    final AnimatedViewHolder holder;
    /**
     * Never reset once set, so after one cancel this instance will never hide the view again; each
     * run needs a new listener.
     */
    private boolean cancelled = false;

    FadeOutListener(AnimatedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(View view) {
        if (!this.cancelled) {
            this.holder.view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationCancel(View view) {
        this.cancelled = true;
    }
}
