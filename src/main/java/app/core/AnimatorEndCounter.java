/*
 * Counts animation ends across the animators of an AnimationBuilder. It reports a single start and
 * a single end to the builder's listener, then resets itself and the builder for reuse.
 */
package app.core;

import android.view.View;

/**
 * 动画执行结束计数, 当所有动画执行完毕之后, 动画状态重置以供下次复用
 *
 */
class AnimatorEndCounter extends AnimatorListenerAdapter2 {
    final AnimationBuilder owner;

    private boolean started = false;
    private int endCount = 0;

    AnimatorEndCounter(AnimationBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(View view) {
        if (started) {
            return;
        }
        started = true;

        if (owner.listener != null) {
            owner.listener.onAnimationStart(null);
        }
    }

    void reset() {
        endCount = 0;
        started = false;

        owner.reset();
    }

    @Override
    public void onAnimationEnd(View view) {
        ++endCount;
        // With three listeners, only the third end fires the end callback and resets.
        if (endCount == owner.listeners.size()) {
            if (owner.listener != null) {
                owner.listener.onAnimationEnd(null);
            }

            reset();
        }
    }
}
