/*
 * Reports a swipe on a KeyboardView to the view's swipe listener as direction 1 or 0, and does
 * nothing if no listener is set.
 */
package app.core;

import android.util.Log;

import com.quavivik.account.view.KeyboardView;

public class KeyboardSwipeRunnable implements Runnable {
    final KeyboardView view;
    final int startY;
    final int endY;

    public KeyboardSwipeRunnable(KeyboardView view, int startY, int endY) {
        this.view = view;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public void run() {
        // Only a rise of more than 50 counts as up: startY 300 and endY 240 give 60 and
        // onSwipe(1). A rise of exactly 50, or any downward move, gives onSwipe(0).
        if (startY - endY > 50) { //上
            Log.e("lp", "up");
            if (KeyboardView.getSwipeListener(view) != null)
                KeyboardView.getSwipeListener(view).onSwipe(1);
        } else { //下
            Log.e("lp", "down");
            if (KeyboardView.getSwipeListener(view) != null)
                KeyboardView.getSwipeListener(view).onSwipe(0);
        }
    }
}
