/*
 * Passes scroll changes on to the delegate only while the popup's anchor view is still alive. The
 * anchor is read by reflection from a field that holds a WeakReference<View>.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public final class WeakScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final Field anchorField;
    final PopupWindow popupWindow;
    final ViewTreeObserver.OnScrollChangedListener delegate;

    public WeakScrollListener(Field anchorField, PopupWindow popupWindow, ViewTreeObserver.OnScrollChangedListener delegate) {
        this.anchorField = anchorField;
        this.popupWindow = popupWindow;
        this.delegate = delegate;
    }

    @Override
    public void onScrollChanged() {
        try {
            // anchorField must be readable and hold a WeakReference<View>, or this cast fails.
            WeakReference<View> ref = (WeakReference<View>) anchorField.get(popupWindow);
            // A missing or cleared reference drops the event.
            if (ref == null || ref.get() == null) {
                return;
            }
            // An IllegalAccessException is swallowed, so the event is silently dropped.
            delegate.onScrollChanged();
        } catch (IllegalAccessException e) {

        }
    }
}
