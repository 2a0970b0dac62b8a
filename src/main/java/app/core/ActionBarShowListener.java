/*
 * When a show animation ends, clears the animator in the shared holder and asks the bar container
 * to lay out again.
 */
package app.core;

import android.view.View;

class ActionBarShowListener extends AnimatorListenerAdapter2 {
    final AnimationHolder holder;

    ActionBarShowListener(AnimationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(View animation) {
        holder.currentAnimator = null;
        holder.actionBarContainer.requestLayout();
    }
}
