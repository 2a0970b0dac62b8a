/*
 * Wraps a drawable and forwards jumpToCurrentState to it, so the wrapped drawable's state
 * animations finish at once.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.drawable.DrawableWrapper;

class StatefulDrawableWrapper extends DrawableWrapper {
    StatefulDrawableWrapper(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void jumpToCurrentState() {
        getWrappedDrawable().jumpToCurrentState();
    }
}
