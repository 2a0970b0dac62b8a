/*
 * Runnable that first calls ActionBarOverlayLayout.ˊ on the layout. It then animates the view from
 * ˎ upward by its own height, with the listener from ˋ, and passes the animation to ˊ. If ˏ gives
 * a view whose visibility is not View.GONE (8), that view slides down by its height in the same
 * way and its animation goes to ˋ.
 */
package app.core;

import android.support.v7.internal.widget.ActionBarOverlayLayout;

public class HideActionBarRunnable implements Runnable {
    final ActionBarOverlayLayout layout;

    public HideActionBarRunnable(ActionBarOverlayLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        ActionBarOverlayLayout.ˊ(layout);

        ActionBarOverlayLayout.ˊ(layout, ViewCompatHelper.animate(ActionBarOverlayLayout.ˎ(layout))
                .translationY(-ActionBarOverlayLayout.ˎ(layout).getHeight())
                .setListener(ActionBarOverlayLayout.ˋ(layout)));
        if (ActionBarOverlayLayout.ˏ(layout) != null && ActionBarOverlayLayout.ˏ(layout).getVisibility() != 8)
            ActionBarOverlayLayout.ˋ(layout, ViewCompatHelper.animate(ActionBarOverlayLayout.ˏ(layout))
                    .translationY(ActionBarOverlayLayout.ˏ(layout).getHeight())
                    .setListener(ActionBarOverlayLayout.ᐝ(layout)));
    }
}
