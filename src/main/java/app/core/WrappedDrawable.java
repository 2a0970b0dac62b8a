/*
 * Contract for a wrapper that exposes and replaces its inner Drawable and applies a tint color,
 * tint list or tint mode to it.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public interface WrappedDrawable {
    Drawable getDrawable();

    void setDrawable(Drawable drawable);

    void setTint(int color);

    void setTintList(ColorStateList colorStateList);

    void setTintMode(PorterDuff.Mode mode);
}
