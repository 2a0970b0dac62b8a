/*
 * Contract for a toolbar-like bar in a window decor. It covers title, subtitle, icon, logo and
 * navigation settings, a custom view, menu and overflow control, embedded tabs, progress queries
 * and the window callback it reports to.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.support.v7.internal.widget.ScrollingTabContainerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public interface DecorToolbar {

    ViewGroup getContainer();

    boolean hasExpandedActionView();

    void collapseActionView();

    Context getContext();

    int getDisplayOptions();

    void setIcon(Drawable d);

    boolean isOverflowMenuShowing();

    void setNavigationIconRes(int resId);

    void showOverflowMenu();

    void setCustomView(View customView);

    void setNavigationIcon(Drawable icon);

    void setSubtitle(CharSequence subtitle);

    CharSequence getTitle();

    void setDisplayOptions(int homeButtonEnabled);

    boolean isOverflowVisible();

    void setEmbeddedTabView(ScrollingTabContainerView scrollingTabs);

    void saveHierarchyState();

    void setIcon(int icon);

    void invalidateMenu();

    boolean hasProgressIndicator();

    void setWindowCallback(Window.Callback windowCallback);

    void setProgress(int value);

    boolean hasLogo();

    void setWindowTitle(CharSequence title);

    void setHomeButtonEnabled(boolean enable);

    void setNavigationMode(int mode);

    void dismissPopups();

    boolean hasIcon();

    /**
     * Installs a menu together with the presenter callback that receives its events.
     */
    void setMenu(Menu menu, MenuPresenter.MenuCallback cb);

    Menu getMenu();

    /**
     * Sets both callbacks in one call: one for the menu presenter and one of MenuBuilder's nested
     * if_ type.
     */
    void setMenuCallbacks(MenuPresenter.MenuCallback actionMenuPresenterCallback,
            MenuBuilder.if_ menuBuilderCallback);

    int getNavigationMode();

    View getCustomView();

    boolean canShowOverflowMenu();

    void setCollapsible(boolean collapsible);
}
