/*
 * Ends the stored ActionModeCompat by calling finish on it whenever the view it listens to is
 * clicked.
 */
package app.core;

import android.support.v7.internal.widget.ActionBarContextView;
import android.view.View;

public class ContextViewCloseListener implements View.OnClickListener {

    final ActionBarContextView view;
    /**
     * The mode that every click finishes.
     */
    final ActionModeCompat closer;

    public ContextViewCloseListener(ActionBarContextView contextView, ActionModeCompat mode) {
    	this.view = contextView;
    	this.closer = mode;
    }

    @Override
	public void onClick(View clicked) {
        this.closer.finish();
    }

}
