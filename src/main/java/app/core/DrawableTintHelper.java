/*
 * Routes drawable hotspot and tint calls. wrap puts a GradientDrawable inside a DrawableWrapper.
 * Tint calls on such a wrapper then go through DrawableCompatBase, while every other drawable uses
 * the platform methods directly. Call wrap before tinting, or a gradient drawable takes the
 * platform path.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

class DrawableTintHelper {

    public static Drawable wrap(Drawable drawable) {
        // Example: a GradientDrawable comes back as a new DrawableWrapper, and any other drawable
        // is returned as is.
        return (drawable instanceof GradientDrawable) ? new DrawableWrapper(drawable) : drawable;
    }

    public static void setHotspot(Drawable drawable, float x, float y) {
        // Drawable.setHotspot needs API 21 or higher.
        drawable.setHotspot(x, y);
    }

    public static void setHotspotBounds(Drawable drawable, int i, int i2, int i3, int i4) {
        drawable.setHotspotBounds(i, i2, i3, i4);
    }

    public static void setTint(Drawable drawable, int color) {
        if (drawable instanceof DrawableWrapper) {
            DrawableCompatBase.setTint(drawable, color);
        } else {
            drawable.setTint(color);
        }
    }

    public static void setTintList(Drawable drawable, ColorStateList cslist) {
        if (drawable instanceof DrawableWrapper) {
            DrawableCompatBase.setTintList(drawable, cslist);
        } else {
            drawable.setTintList(cslist);
        }
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
        if (drawable instanceof DrawableWrapper) {
            DrawableCompatBase.setTintMode(drawable, mode);
        } else {
            drawable.setTintMode(mode);
        }
    }
}
