package app.core;

import android.view.View;

class ViewCompatLayer {

    /**
     * A null listener clears any listener already set on the view's animator.
     */
    public static void applyListener(View view, ViewVisibilityListener listener) {
        if (listener != null) {
            view.animate().setListener(new ViewAnimatorListener2(listener, view));
        } else {
            view.animate().setListener(null);
        }
    }

}
