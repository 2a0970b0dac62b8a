package app.core;

import android.view.MenuItem;

class MenuItemHelper {

    /**
     * Thin wrappers that return the MenuItem's own result unchanged.
     */
    public static boolean expandItem(MenuItem item) {
        return item.expandActionView();
    }

    public static boolean isItemExpanded(MenuItem item) {
        return item.isActionViewExpanded();
    }

}
