/*
 * Action-menu click handler for a toolbar. It reports the click as unhandled when Toolbar.ˊ gives
 * null; otherwise it returns whatever that object's onMenuItemClick returns.
 */
package app.core;

import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

public class ToolbarMenuItemListener implements ActionMenuView.OnMenuItemClickListener{
    final Toolbar toolbar;

    public ToolbarMenuItemListener(Toolbar toolbar){
        this.toolbar = toolbar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return (Toolbar.ˊ(toolbar) != null) && Toolbar.ˊ(toolbar).onMenuItemClick(item);
    }
}
