/*
 * Calls Activity transition and finishing features only on platform levels that support them.
 * Transition work goes to TransitionCompat from API 21 and affinity finishing goes to
 * ActivityCompatBase from API 16. On older levels the methods either just finish the activity or
 * do nothing. Shared element callbacks are adapted through CallbackWrapper, which forwards every
 * framework event to the supplied SharedElementCallback.
 */
package app.core;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.content.Context;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * Helper for accessing features in {@link android.app.Activity} in a backwards compatible
 * fashion.
 */
public class TransitionCompatHelper extends CompatUtils {
    public static void finishAfterTransition(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            TransitionCompat.finishAfterTransition(activity);
        } else {
            // Below API 21 there is no exit transition, so the activity just finishes.
            activity.finish();
        }
    }

    public static void finishAffinity(Activity activity) {
        if (Build.VERSION.SDK_INT >= 16) {
            ActivityCompatBase.finishAffinity(activity);
        } else {
            // Below API 16 only this activity finishes; other activities with the same task
            // affinity stay.
            activity.finish();
        }
    }

    public static void setEnterCallback(Activity activity, SharedElementCallback compat) {
        if (Build.VERSION.SDK_INT >= 21) {
            // A null compat is passed on as a null callback; below API 21 the call is ignored.
            TransitionCompat.setEnterCallback(activity, wrapCallback(compat));
        }
    }

    public static void setExitCallback(Activity activity, SharedElementCallback compat) {
        if (Build.VERSION.SDK_INT >= 21) {
            TransitionCompat.setExitCallback(activity, wrapCallback(compat));
        }
    }

    public static void postponeEnterTransition(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            // Pairs with startPostponedEnterTransition; below API 21 both are no-ops, so callers
            // need no version check.
            TransitionCompat.postponeEnterTransition(activity);
        }
    }

    public static void startPostponedEnterTransition(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            TransitionCompat.startPostponedEnterTransition(activity);
        }
    }

    private static TransitionCompat.TransitionCallback wrapCallback(SharedElementCallback compat) {
        // Wraps only a non-null callback, so each set call either installs a new wrapper or passes
        // null.
        return compat != null ? new CallbackWrapper(compat) : null;
    }

    /**
     * Bridges the framework-level TransitionCallback to the app's SharedElementCallback; each
     * override passes its arguments unchanged and returns the delegate's result.
     */
    static class CallbackWrapper extends TransitionCompat.TransitionCallback {
        private SharedElementCallback delegate;

        public CallbackWrapper(SharedElementCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
            delegate.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
        }

        @Override
        public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
            delegate.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
        }

        @Override
        public void onRejectSharedElements(List<View> rejectedSharedElements) {
            delegate.onRejectSharedElements(rejectedSharedElements);
        }

        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            delegate.onMapSharedElements(names, sharedElements);
        }

        @Override
        public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
            return delegate.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
        }

        @Override
        public View onCreateSnapshotView(Context context, Parcelable snapshot) {
            return delegate.onCreateSnapshotView(context, snapshot);
        }
    }
}
