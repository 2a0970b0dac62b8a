/*
 * Finishes a hide animation on the action bar. It makes the overlay and the container transparent
 * when fading is on, and hides the split view when split mode is 1. It then hides and
 * un-transitions the container and clears the animator held in the shared holder, which the show
 * listener also updates.
 */
package app.core;

import android.view.View;

class ActionBarHideListener extends AnimatorListenerAdapter2 {
    final AnimationHolder holder;

    ActionBarHideListener(AnimationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(View view) {
        if (holder.fadeEnabled && holder.overlayView != null) {
            ViewCompatHelper.setAlpha(holder.overlayView, 0f);
            ViewCompatHelper.setAlpha(holder.actionBarContainer, 0f);
        }
        if (holder.splitView != null && holder.splitMode == 1) {
            holder.splitView.setVisibility(View.GONE);
        }
        holder.actionBarContainer.setVisibility(View.GONE);
        holder.actionBarContainer.setTransitioning(false);
        // Clear the animator reference before finishAnimation runs, so no animation counts as
        // running during that step.
        holder.currentAnimator = null;
        holder.finishAnimation();
        if (holder.pendingView != null) {
            ViewCompatHelper.clearAnimation(holder.pendingView);
        }
    }
}
