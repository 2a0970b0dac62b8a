/*
 * Forwards ActionProvider visibility changes to the menu item's own visibilityListener, passing
 * the item rather than the visibility flag.
 */
package app.core;

import android.support.v4.view.ActionProvider;

class MenuItemVisibilityListener implements ActionProvider.VisibilityListener {
	final MenuItemData menuItem;

	MenuItemVisibilityListener(MenuItemData menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onActionProviderVisibilityChanged(boolean isVisible) {
		menuItem.visibilityListener.onVisibilityChanged(menuItem);
	}
}
