/*
 * Forwards animator callbacks to a visibility listener: start calls onViewShown, end calls
 * onViewHidden, and cancel calls onViewChanged.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ViewAnimatorListener2 extends AnimatorListenerAdapter {

    final ViewVisibilityListener listener;
    final View view;

    ViewAnimatorListener2(ViewVisibilityListener viewListener, View paramView) {
        listener = viewListener;
        view = paramView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // The Animator framework calls onAnimationEnd after a cancel, so a cancelled animation
        // triggers onViewChanged and then onViewHidden.
        listener.onViewChanged(view);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onViewHidden(view);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onViewShown(view);
    }

}
