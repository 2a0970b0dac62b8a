/*
 * Shared base for a delegate that puts itself between a Window and the window's original callback,
 * reads theme flags for subclasses, and lazily supplies the action bar and menu inflater. The
 * constructor wraps the window's callback in a WindowCallbackWrapper. That wrapper routes key,
 * shortcut, menu-open and panel-close events first to abstract hooks and falls back to the
 * original callback when a hook returns false. hasActionBar starts false and is set from the theme
 * in onCreate, so a bar is only created after that or after a subclass sets the flag.
 * getThemedContext and the drawer-toggle callbacks read through getSupportActionBar.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.internal.view.SupportMenuInflater;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;

public abstract class AppCompatDelegateBase extends ActivityDelegate {
	public final Context context;
	public final Window window;
	public final TaskCallback appCompatCallback;
	/**
	 * The window's callback as it was before wrapping; events the hooks leave unhandled are
	 * forwarded to it, and getTitle2 reads the title from it when it is an Activity.
	 */
	public final Window.Callback originalCallback;
	/**
	 * The wrapper installed on the window by the constructor.
	 */
	final Window.Callback wrappedCallback;
	public boolean hasActionBar;
	public boolean overlayActionBar;
	public boolean overlayActionMode;
	public boolean floating;
	public boolean noTitle;
	private ActionBar actionBar;
	private MenuInflater menuInflater;
	private CharSequence title;
	private boolean destroyed;

	public AppCompatDelegateBase (Context context, Window window, TaskCallback
			callback) {
		this.context = context;
		this.window = window;
		this.appCompatCallback = callback;
		this.originalCallback = this.window.getCallback();

		// Refuses a second install: if the window's callback is already a wrapper, wrapping it
		// again would chain two delegates.
		if (this.originalCallback instanceof WindowCallbackWrapper) {
			throw new IllegalStateException(
					"AppCompat has already installed itself into the Window"
			);
		} else {
			this.wrappedCallback = this.wrapWindowCallback
					(this.originalCallback);
			this.window.setCallback(this.wrappedCallback);
		}
	}

	/**
	 * Hook for subclasses to supply a different wrapper; it runs during the base constructor,
	 * before any subclass field initialisers.
	 */
	Window.Callback wrapWindowCallback (Window.Callback callback) {
		return new AppCompatDelegateBase.WindowCallbackWrapper(callback);
	}

	@Override
	public ActionBar getSupportActionBar () {
		// The bar is created once, on the first call while hasActionBar is true. When the flag is
		// false, a cached bar that is an AnimationHolder is dropped and null is returned, while
		// any other cached bar is still returned.
		if (this.hasActionBar) {
			if (this.actionBar == null) {
				this.actionBar = this.createSupportActionBar();
			}
		} else if (this.actionBar instanceof AnimationHolder) {
			this.actionBar = null;
		}

		return this.actionBar;
	}

	/**
	 * Returns the cached bar without creating or dropping one, unlike getSupportActionBar.
	 */
	public final ActionBar getActionBar () {
		return this.actionBar;
	}

	@Override
	public MenuInflater getMenuInflater () {
		// Built lazily from getThemedContext, so the inflater keeps the context that was current
		// on the first call.
		if (this.menuInflater == null) {
			this.menuInflater = new SupportMenuInflater(this.getThemedContext());
		}

		return this.menuInflater;
	}

	public abstract ActionBar createSupportActionBar();

	@Override
	public void onCreate (Bundle savedInstanceState) {
		// Fails fast when the theme lacks windowActionBar, recycling the array before throwing;
		// that attribute's presence is the test for an AppCompat theme.
		TypedArray array = this.context.obtainStyledAttributes(ResourceIds.ThemeAttributes
				.Theme);
		if (!array.hasValue(ResourceIds.ThemeAttributes.Theme_windowActionBar)) {
			array.recycle();
			throw new IllegalStateException(
					"You need to use a Theme.AppCompat theme (or descendant) with this activity."
			);
		} else {
			// The three action-bar flags are only ever set to true here, never cleared, so a
			// repeated onCreate keeps earlier true values; floating and noTitle are overwritten on
			// each call.
			if (array.getBoolean(ResourceIds.ThemeAttributes.Theme_windowActionBar, false)) {
				this.hasActionBar = true;
			}

			if (array.getBoolean(ResourceIds.ThemeAttributes.Theme_windowActionBarOverlay,
					false)) {
				this.overlayActionBar = true;
			}

			if (array.getBoolean(ResourceIds.ThemeAttributes.Theme_windowActionModeOverlay,
					false)) {
				this.overlayActionMode = true;
			}

			this.floating = array.getBoolean(ResourceIds.ThemeAttributes
					.Theme_android_windowIsFloating, false);
			this.noTitle = array.getBoolean(ResourceIds.ThemeAttributes.Theme_windowNoTitle,
					false);
			array.recycle();
		}
	}

	@Override
	public final DrawerToggle.DrawerToggleCallbacks getDrawerToggleDelegate() {
		// Returns a new callbacks object on each call; each object reads state through this
		// delegate at the time it is called.
		return this.new DrawerToggleCallbacksImpl();
	}

	/**
	 * Uses the bar's ˎ() result when a bar exists and that result is non-null, otherwise the
	 * delegate's own context. The getSupportActionBar call here may create the bar.
	 */
	public final Context getThemedContext () {
		Context result = null;
		ActionBar ab = this.getSupportActionBar();
		if (ab != null) {
			result = ab.ˎ();
		}
		return result == null ? this.context : result;
	}

	@Override
	public final void onStart () {
		this.destroyed = false;
	}

	public final boolean getDestroyed () {
		return this.destroyed;
	}

	/**
	 * Reads the window's current callback, which after construction is normally the wrapper rather
	 * than originalCallback.
	 */
	public final Window.Callback getWindowCallback () {
		return this.window.getCallback();
	}

	@Override
	public final void setTitle (CharSequence title) {
		// Stores the title for getTitle2 before passing it to the subclass hook.
		this.title = title;
		this.updateTitle(title);
	}

	public final CharSequence getTitle2() {
		// An Activity as the original callback supplies its own title; otherwise the value last
		// passed to setTitle is returned, or null if there was none.
		return this.originalCallback instanceof Activity ? ((Activity) this
				.originalCallback).getTitle() : this.title;
	}

	public abstract void updateTitle(CharSequence title);

	public abstract boolean dispatchKeyEvent2 (KeyEvent event);

	public abstract boolean onKeyShortcut (int keyCode, KeyEvent event);

	public abstract boolean onMenuOpened2 (int featureId, Menu menu);

	public abstract boolean onPanelClosed2 (int featureId, Menu menu);

	public abstract ActionModeCompat startSupportActionMode
			(ActionModeCompat.ActionModeCallback callback);

	class DrawerToggleCallbacksImpl implements DrawerToggle.DrawerToggleCallbacks {

		private DrawerToggleCallbacksImpl () {
		}

		@Override
		public Drawable getThemeUpIndicator () {
			// Resolves homeAsUpIndicator against the action-bar themed context, reads index 0 (the
			// only attribute requested), and recycles the attributes before returning.
			StyledAttributes attributes = StyledAttributes.obtain(this
					.getActionBarThemedContext(), null,
					new int[]{ResourceIds.ActionBarAttributes.homeAsUpIndicator});
			Drawable result = attributes.getDrawable(0);
			attributes.recycle();
			return result;
		}

		@Override
		public Context getActionBarThemedContext () {
			return getThemedContext();
		}

		@Override
		public boolean isNavigationVisible () {
			ActionBar ab = getSupportActionBar();
			// True only when a bar exists and bit value 4 is set in what ˋ() returns, e.g. 6 gives
			// true and 3 gives false.
			return ab != null && (ab.ˋ() & 4) != 0;
		}

		@Override
		public void setActionBarUpIndicator (Drawable indicator, int
				contentDescRes) {
			// Does nothing without an action bar; with one, both the drawable and the description
			// resource go to the bar.
			ActionBar ab = getSupportActionBar();
			if (ab != null) {
				ab.ˊ(indicator);
				ab.ˏ(contentDescRes);
			}
		}

		@Override
		public void setActionBarDescription (int contentDescRes) {
			ActionBar ab = getSupportActionBar();
			if (ab != null) {
				ab.ˏ(contentDescRes);
			}
		}
	}

	class WindowCallbackWrapper extends WindowCallbackDelegate {

		WindowCallbackWrapper (Window.Callback callback) {
			super(callback);
		}

		@Override
		public boolean dispatchKeyEvent (KeyEvent event) {
			// The delegate's hook handles the event first; the original callback only sees it when
			// the hook returns false.
			return dispatchKeyEvent2(event) || super.dispatchKeyEvent(event);
		}

		@Override
		public boolean onCreatePanelMenu (int featureId, Menu menu) {
			// Feature 0 is the options panel: it is built only for a MenuBuilder menu and refused
			// otherwise, while other feature ids pass straight through.
			return featureId != 0 || menu instanceof MenuBuilder ? super
					.onCreatePanelMenu(featureId, menu) : false;
		}

		@Override
		public boolean onPreparePanel (int featureId, View view, Menu menu) {
			MenuBuilder builder;
			if (menu instanceof MenuBuilder) {
				builder = ((MenuBuilder) menu);
			} else {
				builder = null;
			}

			// Applies the same rejection of a non-MenuBuilder options panel as onCreatePanelMenu.
			// For a MenuBuilder, ˎ(true) is set before the original callback's prepare and
			// ˎ(false) after it.
			if (featureId == 0 && builder == null) {
				return false;
			} else {
				if (builder != null) {
					builder.ˎ(true);
				}

				boolean handled = super.onPreparePanel(featureId, view, menu);
				if (builder != null) {
					builder.ˎ(false);
				}

				return handled;
			}
		}

		@Override
		public boolean onMenuOpened (int featureId, Menu menu) {
			return onMenuOpened2(featureId, menu) || super.onMenuOpened(featureId,
					menu);
		}

		@Override
		public void onPanelClosed (int featureId, Menu menu) {
			// The original callback is told of the close only when the hook did not consume it.
			if (!onPanelClosed2(featureId, menu)) {
				super.onPanelClosed(featureId, menu);
			}

		}

		@Override
		public boolean dispatchKeyShortcutEvent (KeyEvent event) {
			// Shortcut events go to onKeyShortcut with the event's key code first, then to the
			// original callback.
			return onKeyShortcut(event.getKeyCode(), event) || super
					.dispatchKeyShortcutEvent(event);
		}

		@Override
		public void onContentChanged () {
		}
	}
}
