/*
 * Contract of toolbar operations. Unlike DecorToolbar, showOverflowMenu and invalidateMenu return
 * booleans, and setMenu takes the support library's MenuPresenter.Callback.
 */
package app.core;

import android.support.v7.view.menu.MenuPresenter;
import android.view.Menu;
import android.view.Window;

public interface ToolbarActions {
    boolean isOverflowMenuShowing();

    void setIcon(int resId);

    boolean hasProgress();

    /**
     * Takes no arguments; it only signals that the menu is prepared.
     */
    void setMenuPrepared();

    boolean showOverflowMenu();

    void setWindowTitle(CharSequence title);

    void setWindowCallback(Window.Callback cb);

    boolean invalidateMenu();

    void setMenu(Menu menu, MenuPresenter.Callback cb);

    void collapseActionView();

    boolean canShowOverflowMenu();
}
