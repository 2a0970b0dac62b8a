/*
 * Base for menu wrappers that map inner SupportMenuItem and SubMenuWrapper2 objects to MenuItem
 * and SubMenu wrappers built by MenuFactory. The mappings are cached, so the same inner object
 * always yields the same wrapper. Both caches are created lazily on first wrap. Clearing and the
 * two removal methods drop cached entries so that later wraps build fresh wrappers.
 */
package app.core;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

abstract class MenuWrapper2<T> extends Wrapper<T> {
    final Context context;

    private Map<SupportMenuItem, MenuItem> menuItemCache;
    private Map<SubMenuWrapper2, SubMenu> subMenuCache;

    MenuWrapper2(Context context, T menu) {
        super(menu);
        this.context = context;
    }

    /**
     * Only SupportMenuItem instances are wrapped and cached; any other MenuItem is returned
     * unchanged.
     */
    final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            if (this.menuItemCache == null) {
                this.menuItemCache = new CollectionMap<SupportMenuItem, MenuItem>();
            }

            // A miss creates a wrapper once and stores it, so repeated calls for one item return
            // the identical object.
            MenuItem wrapperFor = this.menuItemCache.get(menuItem);
            if (null == wrapperFor) {
                wrapperFor = MenuFactory.createMenuItem(this.context, supportMenuItem);
                this.menuItemCache.put(supportMenuItem, wrapperFor);
            }

            return wrapperFor;
        }
        return menuItem;
    }

    final SubMenu wrapSubMenu(SubMenu subMenu) {
        // Any SubMenu that is not a SubMenuWrapper2 passes through as is.
        if (subMenu instanceof SubMenuWrapper2) {
            SubMenuWrapper2 subMenuWrapper = (SubMenuWrapper2) subMenu;
            if (this.subMenuCache == null) {
                this.subMenuCache = new CollectionMap<SubMenuWrapper2, SubMenu>();
            }
            SubMenu result = this.subMenuCache.get(subMenuWrapper);
            if (null == result) {
                result = MenuFactory.createSubMenu(this.context, subMenuWrapper);
                this.subMenuCache.put(subMenuWrapper, result);
            }

            return result;
        }

        return subMenu;
    }

    final void clearCache() {
        if (this.menuItemCache != null) {
            this.menuItemCache.clear();
        }

        if (this.subMenuCache != null) {
            this.subMenuCache.clear();
        }
    }

    final void removeItemsByGroup(int groupId) {
        // With no cache created yet, nothing has been wrapped, so there is nothing to remove.
        if (this.menuItemCache == null) {
            return;
        }

        Set<SupportMenuItem> keySet = this.menuItemCache.keySet();
        Iterator<SupportMenuItem> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            MenuItem menuItem = iterator.next();
            if (groupId == menuItem.getGroupId()) {
                // Removing through the key set iterator also removes the mapping from the map,
                // under the Map contract, and the loop drops every item in the group.
                iterator.remove();
            }
        }
    }

    final void removeItemById(int id) {
        if (this.menuItemCache == null) {
            return;
        }

        Set<SupportMenuItem> keySet = this.menuItemCache.keySet();
        Iterator<SupportMenuItem> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            MenuItem menuItem = iterator.next();
            if (id == menuItem.getItemId()) {
                iterator.remove();
                // Stops at the first match, so at most one cached entry with this id is dropped.
                break;
            }
        }
    }
}
