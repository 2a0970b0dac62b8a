/*
 * Turns swipes detected by SwipeGestureDetector into activity actions. A right swipe closes the
 * given FullScreenShareActivity, and a left swipe does only what the base class does, which is
 * nothing.
 */
package app.core;

import com.quavivik.share.FullScreenShareActivity;

public class FullScreenGestureHandler extends SwipeGestureDetector {
    final FullScreenShareActivity activity;
    public FullScreenGestureHandler(FullScreenShareActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onSwipeLeft() {
        super.onSwipeLeft();
    }

    @Override
    public void onSwipeRight() {
        super.onSwipeRight();
        // Runs after the base hook and closes the screen through the activity's static close
        // helper.
        FullScreenShareActivity.close(activity);
    }
}
