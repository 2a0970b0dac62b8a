/*
 * On every animation update, invalidates the parent of the action bar container so it redraws;
 * that parent must be a View.
 */
package app.core;

import android.view.View;

class ParentInvalidateListener implements AnimatorUpdateListener {
    final AnimationHolder holder;

    ParentInvalidateListener(AnimationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(final View animation) {
        ((View) holder.actionBarContainer.getParent()).invalidate();
    }
}
