/*
 * Chainable view-property animation facade. A static block picks one AnimatorImpl per process from
 * the SDK level, and every call is routed to that impl. The target view is held only weakly, so
 * once the view is collected each call becomes a no-op. Below SDK 14, BaseImpl does not animate:
 * property setters schedule one posted runnable per view, which runs the start action, the
 * visibility listener callbacks and the end action all at once. From 14 on, calls go to
 * ViewAnimateHelper or view.animate(), and the later levels change only how the visibility and
 * update listeners are attached.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class ViewPropertyAnimatorCompat {

    /**
     * Chosen once and shared by every instance. For example, SDK 20 fails the >= 21 test, passes
     * >= 19 and gets Api19Impl.
     */
    static AnimatorImpl impl;

    /**
     * A weak reference, so this object never keeps the view alive. Each public method resolves it
     * first and skips the impl call once it is cleared.
     */
    private WeakReference<View> viewRef;

    /**
     * Read directly by BaseImpl.endAnimation and Api14Listener.onViewShown, and run before the
     * visibility listener is notified.
     */
    private Runnable startAction = null;

    /**
     * Read directly by BaseImpl.endAnimation and Api14Listener.onViewHidden, and run before the
     * visibility listener is notified there.
     */
    private Runnable endAction = null;

    /**
     * Saved layer type to restore after an animation; -1 means nothing is saved, which makes
     * Api14Listener skip its layer switching.
     */
    private int layerType = -1;

    static {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 21) {
            impl = new Api21Impl();
        } else if (version >= 19) {
            impl = new Api19Impl();
        } else if (version >= 18) {
            impl = new Api18Impl();
        } else if (version >= 16) {
            impl = new Api16Impl();
        } else if (version >= 14) {
            impl = new Api14Impl();
        } else {
            impl = new BaseImpl();
        }
    }

    /**
     * Package-private, so instances are created only inside this package, each bound to a single
     * view.
     */
    ViewPropertyAnimatorCompat(View view) {
        viewRef = new WeakReference<View>(view);
    }

    /**
     * Sets the duration for the underlying animator that animates the requested property changes.
     *
     * @param value The length of ensuing property animations, in milliseconds.
     * @return This object, allowing calls to methods in this class to be chained.
     */
    public ViewPropertyAnimatorCompat setDuration(long value) {
        View view = viewRef.get();
        if (view != null) {
            // BaseImpl ignores the duration because it has nothing to time; from API 14 it is
            // passed to ViewAnimateHelper.
            impl.setDuration(this, view, value);
        }
        return this;
    }

    /**
     * Changes the value of <code>alpha</code> on the target object.
     *
     * @param value The value to which the view is to be animated.
     * @return This object, allowing calls to methods in this class to be chained.
     * @see View#setAlpha(float)
     */
    public ViewPropertyAnimatorCompat setAlpha(float value) {
        View view = viewRef.get();
        if (view != null) {
            // On BaseImpl the value is not applied; the call only schedules the end sequence for
            // the next frame.
            impl.setAlpha(this, view, value);
        }
        return this;
    }

    /**
     * Changes the value of <code>translationX</code> on the target object.
     *
     * @param value The value to which the view is to be animated.
     * @return This object, allowing calls to methods in this class to be chained.
     * @see View#setTranslationX(float)
     */
    public ViewPropertyAnimatorCompat setTranslationX(float value) {
        View view = viewRef.get();
        if (view != null) {
            impl.setTranslationX(this, view, value);
        }
        return this;
    }

    /**
     * Changes the value of <code>translationY</code> on the target object.
     *
     * @param value The value to which the view is to be animated.
     * @return This object, allowing calls to methods in this class to be chained.
     * @see View#setTranslationY(float)
     */
    public ViewPropertyAnimatorCompat setTranslationY(float value) {
        View view = viewRef.get();
        if (view != null) {
            impl.setTranslationY(this, view, value);
        }
        return this;
    }

    /**
     * Sets the interpolator for the underlying animator that animates the requested
     * property changes.
     *
     * @param value The interpolator to be used.
     * @return This object, allowing calls to methods in this class to be chained.
     */
    public ViewPropertyAnimatorCompat setInterpolator(Interpolator value) {
        View view = viewRef.get();
        if (view != null) {
            impl.setInterpolator(this, view, value);
        }
        return this;
    }

    /**
     * Changes the value of <code>rotation</code> on the target object.
     *
     * @param value The value to which the view is to be animated.
     * @return This object, allowing calls to methods in this class to be chained.
     * @see View#setRotation(float)
     */
    public ViewPropertyAnimatorCompat setRotation(float value) {
        View view = viewRef.get();
        if (view != null) {
            impl.setRotation(this, view, value);
        }
        return this;
    }

    /**
     * Cancels the currently-running animation on this object.
     */
    public void cancel() {
        View view = viewRef.get();
        if (view != null) {
            // On BaseImpl, cancel reposts the end runnable instead of stopping anything, so the
            // start and end callbacks still fire.
            impl.cancel(this, view);
        }
    }

    /**
     * Starts the animation using the properties that were configured on this
     * ViewPropertyAnimatorCompat object, for the specified view.
     */
    public void start() {
        View view = viewRef.get();
        if (view != null) {
            // On BaseImpl, start drops any posted runnable and runs the end sequence
            // synchronously, so the callbacks run once for the calls made so far.
            impl.start(this, view);
        }
    }

    public ViewPropertyAnimatorCompat setListener(ViewVisibilityListener value) {
        View view = viewRef.get();
        if (view != null) {
            // Below API 16 the listener is kept on the view itself under tag key 2113929216, where
            // the impls read it back later.
            impl.setListener(this, view, value);
        }
        return this;
    }

    public ViewPropertyAnimatorCompat setUpdateListener(ViewUpdateCallback value) {
        View view = viewRef.get();
        if (view != null) {
            // Only Api19Impl and Api21Impl wire this callback; the lower impls accept it and do
            // nothing.
            impl.setUpdateListener(this, view, value);
        }
        return this;
    }

    /**
     * One operation per public method. Each operation receives the facade so an impl can read its
     * startAction, endAction and layerType.
     */
    static interface AnimatorImpl {
        void setDuration(ViewPropertyAnimatorCompat vpa, View view, long value);

        void setAlpha(ViewPropertyAnimatorCompat vpa, View view, float value);

        void setTranslationX(ViewPropertyAnimatorCompat vpa, View view, float value);

        void setTranslationY(ViewPropertyAnimatorCompat vpa, View view, float value);

        void setInterpolator(ViewPropertyAnimatorCompat vpa, View view, Interpolator value);

        void setRotation(ViewPropertyAnimatorCompat vpa, View view, float value);

        void cancel(ViewPropertyAnimatorCompat vpa, View view);

        void start(ViewPropertyAnimatorCompat vpa, View view);

        void setListener(ViewPropertyAnimatorCompat vpa, View view, ViewVisibilityListener listener);

        void setUpdateListener(ViewPropertyAnimatorCompat vpa, View view, ViewUpdateCallback listener);
    }

    static class BaseImpl implements AnimatorImpl {

        /**
         * Maps each view to its single pending PostRunnable. It is created on the first post, and
         * its weak keys let collected views drop out.
         */
        WeakHashMap<View, Runnable> runnables = null;

        @Override
        public void setDuration(ViewPropertyAnimatorCompat vpa, View view, long value) {
        }

        @Override
        public void setAlpha(ViewPropertyAnimatorCompat vpa, View view, float value) {
            postAnimation(vpa, view);
        }

        @Override
        public void setTranslationX(ViewPropertyAnimatorCompat vpa, View view, float value) {
            postAnimation(vpa, view);
        }

        @Override
        public void setTranslationY(ViewPropertyAnimatorCompat vpa, View view, float value) {
            postAnimation(vpa, view);
        }

        @Override
        public void setRotation(ViewPropertyAnimatorCompat vpa, View view, float value) {
            postAnimation(vpa, view);
        }

        @Override
        public void setInterpolator(ViewPropertyAnimatorCompat vpa, View view,
                                    Interpolator value) {
        }

        @Override
        public void cancel(ViewPropertyAnimatorCompat vpa, View view) {
            postAnimation(vpa, view);
        }

        @Override
        public void start(ViewPropertyAnimatorCompat vpa, View view) {
            // Cancels any posted run before running the sequence inline, which prevents a second
            // run later in the same frame.
            onViewShown(view);
            endAnimation(vpa, view);
        }

        @Override
        public void setListener(ViewPropertyAnimatorCompat vpa, View view, ViewVisibilityListener listener) {
            // Stored under the shared tag key so endAnimation can find it when the posted runnable
            // fires.
            view.setTag(2113929216, listener);
        }

        @Override
        public void setUpdateListener(ViewPropertyAnimatorCompat vpa, View view, ViewUpdateCallback listener) {

        }

        /**
         * Runs the whole lifecycle at once: the start action, onViewShown and then onViewHidden on
         * the tagged listener, and the end action. It then forgets the view's pending runnable. A
         * tag of any other type counts as no listener.
         */
        private void endAnimation(ViewPropertyAnimatorCompat vpa, View view) {
            Object listenerTag = view.getTag(2113929216);
            ViewVisibilityListener listener = listenerTag instanceof ViewVisibilityListener
                    ? (ViewVisibilityListener) listenerTag : null;
            Runnable startAction = vpa.startAction;
            Runnable endAction = vpa.endAction;
            if (startAction != null) {
                startAction.run();
            }
            if (listener != null) {
                listener.onViewShown(view);

                listener.onViewHidden(view);
            }
            if (endAction != null) {
                endAction.run();
            }
            if (runnables != null) {
                runnables.remove(view);
            }
        }

        /**
         * Despite its name, it only removes the view's posted runnable, if there is one; it never
         * notifies a listener.
         */
        private void onViewShown(View view) {
            if (runnables != null) {
                // drop the pending posted run, if one is set.
                Runnable runnable = runnables.get(view);
                if (runnable != null) {
                    view.removeCallbacks(runnable);
                }
            }
        }

        /**
         * Reuses one runnable per view and removes it before posting it again. Several setters in
         * a row, such as setAlpha followed by setTranslationX, therefore collapse into a single
         * endAnimation run when the view's message queue next reaches it.
         */
        private void postAnimation(ViewPropertyAnimatorCompat vpa, View view) {
            Runnable animation = null;
            if (runnables != null) {
                animation = runnables.get(view);
            }
            if (animation == null) {
                animation = new PostRunnable(vpa, view);
                if (runnables == null) {
                    runnables = new WeakHashMap<View, Runnable>();
                }
                runnables.put(view, animation);
            }
            view.removeCallbacks(animation);
            view.post(animation);
        }

        /**
         * Holds the view weakly; if the view has been collected by the time the runnable runs,
         * nothing happens.
         */
        class PostRunnable implements Runnable {
            WeakReference<View> viewRef;

            ViewPropertyAnimatorCompat animator;

            private PostRunnable(ViewPropertyAnimatorCompat vpa, View view) {
                viewRef = new WeakReference<View>(view);
                animator = vpa;
            }

            @Override
            public void run() {
                View view = viewRef.get();
                if (view != null) {
                    endAnimation(animator, view);
                }
            }
        }
    }

    static class Api14Impl extends BaseImpl {
        WeakHashMap<View, Integer> tagMap = null;

        @Override
        public void setDuration(ViewPropertyAnimatorCompat vpa, View view, long value) {
            // From API 14, duration, alpha, translation, interpolator, cancel and start are all
            // delegated to ViewAnimateHelper.
            ViewAnimateHelper.setDuration2(view, value);
        }

        @Override
        public void setAlpha(ViewPropertyAnimatorCompat vpa, View view, float value) {
            ViewAnimateHelper.setAlpha(view, value);
        }

        @Override
        public void setTranslationX(ViewPropertyAnimatorCompat vpa, View view, float value) {
            ViewAnimateHelper.setTranslationX(view, value);
        }

        @Override
        public void setTranslationY(ViewPropertyAnimatorCompat vpa, View view, float value) {
            ViewAnimateHelper.setTranslationY(view, value);
        }

        @Override
        public void setInterpolator(ViewPropertyAnimatorCompat vpa, View view, Interpolator value) {
            ViewAnimateHelper.setInterpolator2(view, value);
        }

        @Override
        public void setRotation(ViewPropertyAnimatorCompat vpa, View view, float value) {
            // Rotation goes straight to the platform ViewPropertyAnimator returned by
            // view.animate().
            view.animate().rotation(value);
        }

        @Override
        public void cancel(ViewPropertyAnimatorCompat vpa, View view) {
            ViewAnimateHelper.cancelAnimation(view);
        }

        @Override
        public void start(ViewPropertyAnimatorCompat vpa, View view) {
            ViewAnimateHelper.startAnimation(view);
        }

        @Override
        public void setListener(ViewPropertyAnimatorCompat vpa, View view, ViewVisibilityListener listener) {
            view.setTag(2113929216, listener);
            // The user's listener stays in the view tag, and a fresh Api14Listener is installed in
            // front of it. That wrapper handles the layer type and the start and end actions, then
            // forwards each event to the tagged listener.
            ViewAnimateHelper.setListener2(view, new Api14Listener(vpa));
        }

        /**
         * Wrapper listener. It reads the tag on every event, so it always forwards to whichever
         * listener is tagged at that moment, and a non-listener tag is ignored.
         */
        static class Api14Listener implements ViewVisibilityListener {
            ViewPropertyAnimatorCompat animator;

            Api14Listener(ViewPropertyAnimatorCompat vpa) {
                animator = vpa;
            }

            @Override
            public void onViewShown(View view) {
                if (animator.layerType >= 0) {
                    // While a layer type is saved, the view is switched to layer type 2 for the
                    // duration of the run.
                    AnimatorBuilder.setLayerType(view, 2, null);
                }
                if (animator.startAction != null) {
                    animator.startAction.run();
                }
                Object listenerTag = view.getTag(2113929216);
                ViewVisibilityListener listener = listenerTag instanceof ViewVisibilityListener
                        ? (ViewVisibilityListener) listenerTag : null;
                if (listener != null) {
                    listener.onViewShown(view);
                }
            }

            @Override
            public void onViewHidden(View view) {
                if (animator.layerType >= 0) {
                    // Restores the saved layer type and resets it to -1, so a later run neither
                    // switches the layer nor restores a stale value.
                    AnimatorBuilder.setLayerType(view, animator.layerType, null);
	                animator.layerType = -1;
                }
                if (animator.endAction != null) {
	                animator.endAction.run();
                }
                Object listenerTag = view.getTag(2113929216);
                ViewVisibilityListener listener = listenerTag instanceof ViewVisibilityListener
                        ? (ViewVisibilityListener) listenerTag : null;
                if (listener != null) {
                    listener.onViewHidden(view);
                }
            }

            @Override
            public void onViewChanged(View view) {
                Object listenerTag = view.getTag(2113929216);
                ViewVisibilityListener listener = listenerTag instanceof ViewVisibilityListener
                        ? (ViewVisibilityListener) listenerTag : null;
                if (listener != null) {
                    listener.onViewChanged(view);
                }
            }
        }
    }

    static class Api16Impl extends Api14Impl {
        @Override
        public void setListener(ViewPropertyAnimatorCompat vpa, View view, ViewVisibilityListener listener) {
            // From API 16 the listener goes straight to ViewAnimationHelper.applyListener, with no
            // tag and no Api14Listener wrapper, so on this path the startAction, endAction and
            // layerType handling of Api14Listener does not run.
            ViewAnimationHelper.applyListener(view, listener);
        }
    }

    /**
     * Behaves exactly as Api16Impl; it exists so SDK levels 18 and 19 map to their own impl
     * classes.
     */
    static class Api18Impl extends Api16Impl {

    }

    static class Api19Impl extends Api18Impl {
        @Override
        public void setUpdateListener(ViewPropertyAnimatorCompat vpa, View view, ViewUpdateCallback listener) {
            // The first level to pass update callbacks on, through
            // ViewAnimationHelper2.setUpdateCallback.
            ViewAnimationHelper2.setUpdateCallback(view, listener);
        }
    }

    /**
     * Behaves exactly as Api19Impl; the static block selects it for SDK 21 and above.
     */
    static class Api21Impl extends Api19Impl {

    }

}
