/*
 * Rewrites insets.top in place with the value AppCompatDelegateImplV7.ˎ returns for it. The other
 * edges are left as they are.
 */
package app.core;

import android.graphics.Rect;
import android.support.v7.app.AppCompatDelegateImplV7;

public class RectTopListener implements FitSystemWindowsView.OnFitSystemWindowsListener {
    final AppCompatDelegateImplV7 delegate;

    public RectTopListener(AppCompatDelegateImplV7 appCompatDelegateImplV7) {
        delegate = appCompatDelegateImplV7;
    }

    @Override
    public void onFitSystemWindows(Rect insets) {
        insets.top = AppCompatDelegateImplV7.ˎ(delegate, insets.top);
    }
}
