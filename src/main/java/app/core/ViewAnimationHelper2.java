/*
 * Sets a listener on a view's property animator that reports the view to the callback on every
 * animation update.
 */
package app.core;

import android.view.View;

class ViewAnimationHelper2
{
    public static void setUpdateCallback(View view, ViewUpdateCallback viewUpdateCallback)
    {
        view.animate().setUpdateListener(new ViewUpdateListener(viewUpdateCallback, view));
    }
}
