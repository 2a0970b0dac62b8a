/*
 * Completes a fragment's pending state change when its animation ends: it clears mAnimatingAway
 * and moves the fragment to mStateAfterAnimating.
 */
package app.core;

import android.support.v4.app.Fragment;
import android.view.animation.Animation;

class FragmentAnimationListener
        implements Animation.AnimationListener {
    final Fragment fragment;
    final FragmentManagerImpl manager;

    FragmentAnimationListener(FragmentManagerImpl manager, Fragment fragment) {
        this.manager = manager;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The null check makes the move happen at most once, even if the end callback fires again.
        if (this.fragment.mAnimatingAway != null) {
            this.fragment.mAnimatingAway = null;
            this.manager.moveToState(this.fragment, this.fragment.mStateAfterAnimating, 0, 0, false);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
