/*
 * Delays an animation until the view's next pre-draw pass. It keeps the runner, entry, index and
 * data, and removes itself on the first callback so it fires only once. It then starts the
 * animation and returns true so drawing goes on.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

class DeferredPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final AnimationRunner owner;
    final View view;
    final AnimationRunner.TransitionInfo entry;
    final int index;
    final Object data;

    DeferredPreDrawListener(AnimationRunner owner, View view, AnimationRunner.TransitionInfo entry, int index, Object data) {
        this.owner = owner;
        this.view = view;
        this.entry = entry;
        this.index = index;
        this.data = data;
    }

    @Override
    public boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);

        AnimationRunner.runAnimation(owner, entry, index, data);

        return true;
    }
}
