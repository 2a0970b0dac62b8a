package app.core;

import android.support.v4.internal.view.SupportMenu;
import android.view.SubMenu;

/**
 * Joins SupportMenu with the platform SubMenu and declares no members of its own.
 */
public interface SubMenuWrapper2 extends SupportMenu, SubMenu {
}
