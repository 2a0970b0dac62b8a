/*
 * Gives one static API for show-as-action and action-view calls on menu items across Android
 * versions. Each static method first checks whether the item is a SupportMenuItem and, if so,
 * calls that interface directly; otherwise it delegates to IMPL, chosen once at class load from
 * the SDK level. Below API 11 the calls do nothing, API 11 to 13 forward to the platform MenuItem
 * except expansion, and API 14 and later also delegate expansion to MenuItemHelper.
 */
package app.core;

import android.os.Build;
import android.support.v4.view.ActionProvider;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

public class MenuItemCompat {
    /**
     * Per-version strategy behind the static methods; it only receives plain items that are not
     * SupportMenuItem.
     */
    interface MenuItemCompatImpl {
        void setShowAsAction3(MenuItem item, int actionEnum);

        MenuItem setActionView3(MenuItem item, View view);

        MenuItem setActionViewRes(MenuItem item, int resId);

        View getActionView3(MenuItem item);

        boolean expandActionView3(MenuItem item);

        boolean isActionViewExpanded3(MenuItem item);
    }

    /**
     * Chosen once when the class loads: SDK_INT 16 gets MenuItemCompatApi14, 12 gets
     * MenuItemCompatHoneycomb, and 9 gets MenuItemCompatBase.
     */
    static MenuItemCompatImpl IMPL;
    static {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 14) {
            IMPL = new MenuItemCompatApi14();
        } else if (version >= 11) {
            IMPL = new MenuItemCompatHoneycomb();
        } else {
            IMPL = new MenuItemCompatBase();
        }
    }

    public static void setShowAsAction2(MenuItem item, int actionEnum) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setShowAsAction(actionEnum);
        } else {
            IMPL.setShowAsAction3(item, actionEnum);
        }
    }

    /**
     * For a plain item the result is whatever IMPL returns, which below API 11 is the item itself.
     */
    public static MenuItem setActionView2(MenuItem item, View view) {
        if (item instanceof SupportMenuItem) {
            return ((SupportMenuItem) item).setActionView(view);
        }
        return IMPL.setActionView3(item, view);
    }

    public static MenuItem setActionViewRes(MenuItem item, int resId) {
        if (item instanceof SupportMenuItem) {
            return ((SupportMenuItem) item).setActionView(resId);
        }
        return IMPL.setActionViewRes(item, resId);
    }

    public static View getActionView2(MenuItem item) {
        if (item instanceof SupportMenuItem) {
            return ((SupportMenuItem) item).getActionView();
        }
        return IMPL.getActionView3(item);
    }

    /**
     * There is no per-version fallback here: a plain MenuItem only logs a warning and comes back
     * unchanged, without the provider.
     */
    public static MenuItem setActionProvider(
            MenuItem item, ActionProvider provider) {
        if (item instanceof SupportMenuItem) {
            return ((SupportMenuItem) item).setActionProvider(provider);
        }
        Log.w("MenuItemCompat", "setActionProvider: item does not implement" +
                " SupportMenuItem; ignoring");
        return item;
    }

    /**
     * Callbacks for an action view expanding or collapsing;
     * SupportMenuItem.setOnActionExpandListener takes one.
     */
    public interface OnActionExpandListener {
        boolean onMenuItemActionExpand(MenuItem item);

        boolean onMenuItemActionCollapse(MenuItem item);
    }

    /**
     * For a plain item this is false below API 14; from API 14 on it is whatever
     * MenuItemHelper.expandItem returns.
     */
    public static boolean expandActionView2(MenuItem item) {
        if (item instanceof SupportMenuItem) {
            return ((SupportMenuItem) item).expandActionView();
        }
        return IMPL.expandActionView3(item);
    }

    public static boolean isActionViewExpanded2(MenuItem item) {
        if (item instanceof SupportMenuItem) {
            return ((SupportMenuItem) item).isActionViewExpanded();
        }
        return IMPL.isActionViewExpanded3(item);
    }

    /**
     * Used below API 11: setters return the item unchanged, getActionView3 returns null and both
     * expansion calls report false.
     */
    static class MenuItemCompatBase implements MenuItemCompatImpl {
        @Override
        public void setShowAsAction3(MenuItem item, int actionEnum) {
        }

        @Override
        public MenuItem setActionView3(MenuItem item, View view) {
            return item;
        }

        @Override
        public MenuItem setActionViewRes(MenuItem item, int resId) {
            return item;
        }

        @Override
        public View getActionView3(MenuItem item) {
            return null;
        }

        @Override
        public boolean expandActionView3(MenuItem item) {
            return false;
        }

        @Override
        public boolean isActionViewExpanded3(MenuItem item) {
            return false;
        }
    }

    /**
     * Used on API 11 to 13: forwards show-as-action and action-view calls to the platform MenuItem
     * but still reports no expansion.
     */
    static class MenuItemCompatHoneycomb implements MenuItemCompatImpl {
        @Override
        public void setShowAsAction3(MenuItem item, int actionEnum) {
            item.setShowAsAction(actionEnum);
        }

        @Override
        public MenuItem setActionView3(MenuItem item, View view) {
            return item.setActionView(view);
        }

        @Override
        public MenuItem setActionViewRes(MenuItem item, int resId) {
            return item.setActionView(resId);
        }

        @Override
        public View getActionView3(MenuItem item) {
            return item.getActionView();
        }

        @Override
        public boolean expandActionView3(MenuItem item) {
            return false;
        }

        @Override
        public boolean isActionViewExpanded3(MenuItem item) {
            return false;
        }
    }

    /**
     * Used from API 14: keeps the Honeycomb forwarding and replaces only the two expansion calls
     * with MenuItemHelper.
     */
    static class MenuItemCompatApi14 extends MenuItemCompatHoneycomb {
        @Override
        public boolean expandActionView3(MenuItem item) {
            return MenuItemHelper.expandItem(item);
        }

        @Override
        public boolean isActionViewExpanded3(MenuItem item) {
            return MenuItemHelper.isItemExpanded(item);
        }
    }
}
