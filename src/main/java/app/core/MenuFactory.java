/*
 * Wraps support-library menu models in platform Menu, MenuItem and SubMenu objects, choosing the
 * wrapper by the running API level and throwing UnsupportedOperationException below level 14.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

public final class MenuFactory
{

    public static Menu createMenu(Context context, MenuModel menuModel)
    {
        if (Build.VERSION.SDK_INT < 14)
            throw new UnsupportedOperationException();
        else
            return new MenuWrapper(context, menuModel);
    }

    public static MenuItem createMenuItem(Context context, SupportMenuItem supportMenuItem)
    {
        // Menu items have a third branch: level 16 and up get ActionProviderCompatIcs, and levels
        // 14 and 15 get ActionProviderCompat. For example, level 15 fails this test, passes the
        // next one and returns ActionProviderCompat.
        if (Build.VERSION.SDK_INT >= 16)
            return new ActionProviderCompatIcs(context, supportMenuItem);
        if (Build.VERSION.SDK_INT < 14)
            throw new UnsupportedOperationException();
        else
            return new ActionProviderCompat(context, supportMenuItem);
    }

    public static SubMenu createSubMenu(Context context, SubMenuWrapper2 subMenuWrapper2)
    {
        if (Build.VERSION.SDK_INT < 14)
            throw new UnsupportedOperationException();
        else
            return new SubMenuWrapper(context, subMenuWrapper2);
    }
}
