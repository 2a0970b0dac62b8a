/*
 * Static shortcuts over View.animate(); successive calls on one view configure the same pending
 * animation. Property calls such as alpha() start on their own shortly after, and startAnimation
 * starts them at once.
 */
package app.core;

import android.view.View;
import android.view.animation.Interpolator;

class ViewAnimatorUtils {

    public static void setAlpha(View view, float alpha) {
        view.animate().alpha(alpha);
    }

    public static void setDuration2(View view, long duration) {
        view.animate().setDuration(duration);
    }

    public static void setTranslationX(View view, float translationX) {
        view.animate().translationX(translationX);
    }

    public static void setTranslationY(View view, float translationY) {
        view.animate().translationY(translationY);
    }

    public static void setScaleY(View view, float scaleY) {
        view.animate().scaleY(scaleY);
    }
    
    public static void setInterpolator2(View view, Interpolator interpolator) {
        view.animate().setInterpolator(interpolator);
    }
    
    public static void cancelAnimation(View view) {
        view.animate().cancel();
    }
    
    public static void startAnimation(View view) {
        view.animate().start();
    }
    
    /**
     * A non-null listener is wrapped in ViewAnimatorListener2 together with the view. Passing null
     * removes any listener already set.
     */
    public static void setListener2(View view, ViewVisibilityListener listener) {
        if (listener != null) {
            view.animate().setListener(new ViewAnimatorListener2(listener,view));
        } else {            
            view.animate().setListener(null);
        }
    }
}
