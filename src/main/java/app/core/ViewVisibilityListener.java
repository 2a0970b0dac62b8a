/*
 * Receiver of notices that a given view was shown, hidden or otherwise changed.
 */
package app.core;

import android.view.View;

public interface ViewVisibilityListener
{
    void onViewShown(View view);
    void onViewHidden(View view);
    void onViewChanged(View view);
}
