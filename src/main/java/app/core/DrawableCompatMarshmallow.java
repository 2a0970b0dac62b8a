/*
 * Returns the drawable as given, with no unwrapping at all.
 */
package app.core;

import android.graphics.drawable.Drawable;

class DrawableCompatMarshmallow {
    public static Drawable unwrapDrawable(Drawable drawable) {
        return drawable;
    }
}
