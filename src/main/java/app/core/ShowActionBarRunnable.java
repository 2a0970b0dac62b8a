/*
 * Counterpart of the hide runnable: calls ActionBarOverlayLayout.ˊ on the layout, animates the
 * view from ˎ back to translationY 0 with the listener from ˋ, and stores that animation through
 * ˊ. If ˏ gives a view that is not GONE (8), it also returns to 0 and its animation goes to ˋ.
 */
package app.core;

import android.support.v7.internal.widget.ActionBarOverlayLayout;

public class ShowActionBarRunnable implements Runnable {
    final ActionBarOverlayLayout layout;

    public ShowActionBarRunnable(ActionBarOverlayLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        ActionBarOverlayLayout.ˊ(layout);

        ActionBarOverlayLayout.ˊ(layout, ViewCompatHelper.animate(ActionBarOverlayLayout.ˎ(layout))
                .translationY(0.0F).setListener(ActionBarOverlayLayout.ˋ(layout)));
        if (ActionBarOverlayLayout.ˏ(layout) != null && ActionBarOverlayLayout.ˏ(layout).getVisibility() != 8)
            ActionBarOverlayLayout.ˋ(layout, ViewCompatHelper.animate(ActionBarOverlayLayout.ˏ(layout))
                    .translationY(0.0F).setListener(ActionBarOverlayLayout.ᐝ(layout)));
    }
}
