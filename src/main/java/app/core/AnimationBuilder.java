package app.core;

import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * Collects view animations and applies a shared duration, interpolator and listener to each one at
 * start(). Additions and setters are ignored once started.
 */
public class AnimationBuilder {

    /**
     * -1 means no duration was set. Each animation's own duration is only overridden when this is
     * zero or more.
     */
    private long duration = -1;
    private Interpolator interpolator;
    /**
     * One adapter is shared by every animation. It is attached only if a listener is non-null at
     * start time.
     */
    private final AnimatorListenerAdapter2 listenerHolder = new AnimatorEndCounter(this);

    AnimatorListener listener;
    private boolean started;
    final ArrayList<ViewPropertyAnimatorCompat> listeners = new ArrayList<>();

    public AnimationBuilder addAnimation(ViewPropertyAnimatorCompat animation) {
        if (!started) {
            listeners.add(animation);
        }

        return this;
    }

    /**
     * Start this animation
     */
    public void start() {
        if (started) {
            return;
        }

        for (ViewPropertyAnimatorCompat animation : listeners) {
            if (duration >= 0) {
                animation.setDuration(duration);
            }
            if (interpolator != null) {
                animation.setInterpolator(interpolator);
            }
            if (listener != null) {
                animation.setListener(listenerHolder);
            }
            animation.start();
        }
        // Set after the loop, so further start() calls return early until reset() or cancel()
        // clears the flag.
        started = true;
    }

    final void reset() {
        started = false;
    }

    /**
     * Cancel this animation; does nothing if it was not started.
     */
    public void cancel() {
        if (!started) {
            return;
        }

        for (ViewPropertyAnimatorCompat animation : listeners) {
            animation.cancel();
        }
        started = false;
    }

    public AnimationBuilder setDuration(long duration) {
        if (!started) {
            this.duration = duration;
        }

        return this;
    }

    public AnimationBuilder setInterpolator(Interpolator interpolator) {
        if (!started) {
            this.interpolator = interpolator;
        }

        return this;
    }

    public AnimationBuilder setListener(AnimatorListener listener) {
        if (!started) {
            this.listener = listener;
        }
        return this;
    }
}
