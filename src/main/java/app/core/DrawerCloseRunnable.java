/*
 * Wraps a DrawerLayout.u141d so that its static ˊ call can be queued and run later as a Runnable.
 */
package app.core;

import android.support.v4.widget.DrawerLayout;

public class DrawerCloseRunnable implements Runnable {
    final DrawerLayout.u141d drawer;

    public DrawerCloseRunnable(DrawerLayout.u141d drawer) {
        this.drawer = drawer;
    }

    @Override
    public void run() {
        DrawerLayout.u141d.ˊ(this.drawer);
    }
}
