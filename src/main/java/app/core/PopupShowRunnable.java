/*
 * Shows the ListPopupWindow only if it has an anchor view and that view has a non-null window
 * token, that is, it is attached to a window.
 */
package app.core;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;

public class PopupShowRunnable implements Runnable {
    final ListPopupWindow window;

    public PopupShowRunnable(ListPopupWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        View view = window.getAnchorView();
        if (view != null && view.getWindowToken() != null) {
            window.show();
        }
    }
}
