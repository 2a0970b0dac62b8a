/*
 * Lets a view take a listener that receives the system window insets as a Rect.
 */
package app.core;

import android.graphics.Rect;

public interface FitSystemWindowsView {
    void setOnFitSystemWindowsListener(FitSystemWindowsView.OnFitSystemWindowsListener listener);

    public interface OnFitSystemWindowsListener {
        void onFitSystemWindows(Rect insets);
    }
}
