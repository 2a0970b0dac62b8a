/*
 * Click handler for a drawer toggle. When the indicator is enabled it calls toggle on the
 * delegate. Otherwise it passes the click to the delegate's own listener, if one is set.
 */
package app.core;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final DrawerToggleDelegate owner;

    ToggleClickListener(DrawerToggleDelegate toggleDelegate) {
        this.owner = toggleDelegate;
    }

    @Override
    public void onClick(View v) {
        if(DrawerToggleDelegate.isIndicatorEnabled(this.owner)) {
            this.owner.toggle();
        }
        else if(DrawerToggleDelegate.getClickListener(this.owner) != null) {
            DrawerToggleDelegate.getClickListener(this.owner).onClick(v);
        }
    }
}
