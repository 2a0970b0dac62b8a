package app.core;

import android.view.View;

/**
 * Called on each frame of a view's animation with that view.
 */
public interface ViewUpdateCallback {
    void onAnimationUpdate(View view);
}
