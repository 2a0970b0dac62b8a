/*
 * Routes action-mode requests from the window through a compat path. The delegate wraps the
 * window's callback in ActionModeCallbackWindow. While overrideActionMode is true,
 * onWindowStartingActionMode builds the mode through the base delegate's startActionMode and
 * returns a platform ActionMode wrapped around it.
 */
package app.core;

import android.content.Context;
import android.view.ActionMode;
import android.view.Window;

class ActionModeWindowDelegate extends CompatDelegate {

    /**
     * Starts true and is not reassigned in this class, so every window request takes the compat
     * path.
     */
    private boolean overrideActionMode = true;

    ActionModeWindowDelegate(Context context, Window window, TaskCallback callback) {
        super(context, window, callback);
    }

    @Override
    Window.Callback wrapWindowCallback(Window.Callback callback) {
        return new ActionModeCallbackWindow(callback);
    }

    class ActionModeCallbackWindow extends WindowCallbackWrapper {

        ActionModeCallbackWindow(Window.Callback callback) {
            super(callback);
        }

        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
            // When false, the request falls through to the wrapped window callback unchanged.
            if (overrideActionMode) {
                return startActionModeCompat(callback);
            }
            
            return super.onWindowStartingActionMode(callback);
        }

        /**
         * Wraps the caller's callback before starting, so the compat mode reports back through it.
         * A null from startActionMode means no mode was started, and that null is returned to the
         * window.
         */
        final ActionMode startActionModeCompat(ActionMode.Callback callback) {
            ActionModeSupport.ActionModeCallbackWrapper wrapped = new ActionModeSupport.ActionModeCallbackWrapper(context, callback);
            ActionModeCompat actionMode = startActionMode(wrapped);
            if (actionMode != null) {
                return wrapped.wrapActionMode(actionMode);
            }
            return null;
        }

    }
}
