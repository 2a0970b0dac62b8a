package app.core;

import android.support.v4.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;

/**
 * Extends MenuItem with action-view, expansion and action-provider methods that use the support
 * ActionProvider and OnActionExpandListener. MenuItemCompat calls these directly for items that
 * implement the interface, instead of its version-specific fallback.
 */
public interface SupportMenuItem extends MenuItem {
    public boolean collapseActionView();
    public boolean expandActionView();
    public ActionProvider getSupportActionProvider();
    public View getActionView();
    public boolean isActionViewExpanded();
    public SupportMenuItem setActionProvider(ActionProvider provider);
    public MenuItem setActionView(int resId);
    public MenuItem setActionView(View view);
    public void setShowAsAction(int actionEnum);
    public SupportMenuItem setOnActionExpandListener(MenuItemCompat.OnActionExpandListener listener);
    public MenuItem setShowAsActionFlags(int actionEnum);
}
