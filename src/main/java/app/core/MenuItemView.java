/*
 * Declares a view that can be refreshed from a MenuBuilder, plus a nested item callback that binds
 * item data with a menu type.
 */
package app.core;

import android.support.v7.internal.view.menu.MenuBuilder;

public interface MenuItemView {

    public interface ItemCallback {
        void initialize(MenuItemData data, int menuType);

        boolean prefersCondensedTitle();

        MenuItemData getItemData();
    }

    void onMenuUpdate(MenuBuilder menu);
}
