/*
 * Declares a presenter that is bound to a context and a MenuBuilder and answers for menu mode
 * changes, item and submenu selection, action-item flagging, and item visibility. The nested
 * MenuCallback carries mode-change and submenu-selection notifications to another party.
 */
package app.core;

import android.content.Context;
import android.support.v7.internal.view.menu.MenuBuilder;

public interface MenuPresenter {
    void initForMenu(Context context, MenuBuilder menu);

    public interface MenuCallback {
        void onMenuModeChange(MenuBuilder menu, boolean toIcons);

        boolean onSubMenuSelected(MenuBuilder subMenu);
    }

    void onMenuModeChange(MenuBuilder menu, boolean toIcons);

    boolean onItemSelected(MenuBuilder subMenu, MenuItemData item);

    boolean onSubMenuSelected(MenuItemState sub);

    void setCloseMenuOnSubMenuOpened(boolean shouldClose);

    boolean flagActionItems();

    boolean shouldShowItem(MenuBuilder menu, MenuItemData item);
}
