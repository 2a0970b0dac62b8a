/*
 * Implements an action mode by passing the title, subtitle and custom view to a context bar view
 * and relaying menu events to a callback. The constructor builds a menu with this wrapper as its
 * callback, so item selections reach the action mode callback through onMenuItemSelected.
 * invalidate asks the callback to prepare the menu again, and finish reports destruction only
 * once.
 */
package app.core;

import android.content.Context;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.support.v7.internal.widget.ActionBarContextView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.lang.ref.WeakReference;

public class ActionModeWrapper extends ActionMode2 implements MenuBuilder.Callback {

    private Context context;
    private ActionBarContextView actionBarView;
    private ActionMode2.ActionModeCallback callback;
    private WeakReference<View> customViewRef;
    private boolean titleOptional;
    private MenuBuilder menu;
    private boolean finished;

    public ActionModeWrapper(Context theme, ActionBarContextView actionBarView,
                           ActionModeCallback callback, boolean isFloating) {
        context = theme;
        this.actionBarView = actionBarView;
        this.callback = callback;
        // The menu is built from the bar view's context, not the passed context, and gives its
        // items a default show-as-action of 1.
        menu = new MenuBuilder(actionBarView.getContext())
                .setDefaultShowAsAction(1);
        menu.setCallback(this);
        titleOptional = isFloating;
    }

    @Override
    public void setTitle(CharSequence title) {
        actionBarView.setTitle(title);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        actionBarView.setSubtitle(subtitle);
    }

    @Override
    public void setTitleRes(int resId) {
        setTitle(context.getString(resId));
    }

    @Override
    public void setSubtitleRes(int resId) {
        setSubtitle(context.getString(resId));
    }

    @Override
    public void setTitleOptional(boolean optional) {
        // Sets the flag both in the base class and on the view; isTitleOptional reads it back from
        // the view only.
        super.setTitleOptional(optional);
        actionBarView.setTitleOptional(optional);
    }

    @Override
    public boolean isTitleOptional() {
        return actionBarView.isTitleOptional();
    }

    @Override
    public void setCustomView(View view) {
        actionBarView.setCustomView(view);
        // Held weakly, so this reference alone does not keep the view alive, and getCustomView can
        // return null once the view is collected.
        customViewRef = view != null ? new WeakReference<View>(view) : null;
    }

    @Override
    public void invalidate() {
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public void finish() {
        // Repeated calls return here, so the accessibility event and onDestroyActionMode run at
        // most once per wrapper.
        if (finished) {
            return;
        }

        finished = true;

        actionBarView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        callback.onDestroyActionMode(this);
    }

    @Override
    public Menu getMenu() {
        return menu;
    }

    @Override
    public CharSequence getTitle() {
        return actionBarView.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return actionBarView.getSubtitle();
    }

    @Override
    public View getCustomView() {
        return customViewRef != null ? customViewRef.get() : null;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return new MenuInflater(actionBarView.getContext());
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return callback.onActionItemClicked(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // A menu mode change runs the callback's prepare step again before the overflow menu
        // opens.
        invalidate();
        actionBarView.showOverflowMenu();
    }
}
