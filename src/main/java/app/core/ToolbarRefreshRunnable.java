/*
 * Runnable that opens the given toolbar's overflow menu when it runs, so the call can be posted
 * for later.
 */
package app.core;

import android.support.v7.widget.Toolbar;

public class ToolbarRefreshRunnable implements Runnable {
    final Toolbar toolbar;

    public ToolbarRefreshRunnable(Toolbar toolbar){
        this.toolbar = toolbar;
    }

    @Override
    public void run(){
        toolbar.showOverflowMenu();
    }
}
