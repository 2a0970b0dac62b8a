/*
 * Layout listener that acts only while the chooser popup is open. It dismisses the popup once the
 * chooser view is no longer shown; otherwise it shows the popup again after each layout and tells
 * any action provider that its sub-UI is visible.
 */
package app.core;

import android.support.v7.internal.widget.ActivityChooserView;
import android.view.ViewTreeObserver;

public class ChooserLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ActivityChooserView chooserView;

    public ChooserLayoutListener(ActivityChooserView chooserView) {
        this.chooserView = chooserView;
    }

    @Override
    public void onGlobalLayout() {
        if (chooserView.isShowingPopup()) {
            if (!chooserView.isShown()) {
                ActivityChooserView.ˋ(chooserView).dismiss();
            } else {
                ActivityChooserView.ˋ(chooserView).show();
                if (chooserView.mProvider != null) {
                    chooserView.mProvider.subUiVisibilityChanged(true);
                }
            }
        }
    }

}
