package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Forwards one view's animator callbacks to the listener, passing that view rather than the
 * Animator.
 */
final class ViewAnimatorListener extends AnimatorListenerAdapter {

    final ViewVisibilityListener listener;
    final View view;

    /**
     * listener must not be null, because every callback calls it without a check.
     */
    ViewAnimatorListener(ViewVisibilityListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.listener.onViewChanged(this.view);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.listener.onViewHidden(this.view);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.listener.onViewShown(this.view);
    }

}
