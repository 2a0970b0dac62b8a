package app.core;

import android.view.SubMenu;

/**
 * Joins MenuModel with the platform SubMenu and declares no members of its own.
 */
public interface SubMenuWrapper2 extends MenuModel, SubMenu {
}
