/*
 * Touch forwarding for an activity chooser: a drag that begins on the view opens the chooser
 * popup, ending it dismisses the popup, and getPopup supplies the popup the touches go into.
 */
package app.core;

import android.support.v7.internal.widget.ActivityChooserView;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;

public class ChooserForwardingListener extends ListPopupWindow.ForwardingListener {
    final ActivityChooserView chooserView;

    public ChooserForwardingListener(ActivityChooserView chooserView, View view){
        super(view);
        this.chooserView = chooserView;
    }

    @Override
    public ListPopupWindow getPopup() {
        return ActivityChooserView.ˋ(chooserView);
    }

    @Override
    protected boolean onForwardingStarted() {
        chooserView.showPopup();
        // Returning true from both hooks tells the base class that the popup was opened or closed
        // as requested.
        return true;
    }

    @Override
    protected boolean onForwardingStopped() {
        chooserView.dismissPopup();
        return true;
    }
    
}
