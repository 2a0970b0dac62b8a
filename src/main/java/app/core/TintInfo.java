package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Each has* flag records whether the matching value applies, separately from the value itself.
 */
public class TintInfo {

    public boolean hasTintList;

    public ColorStateList tintList;

    public boolean hasTintMode;

    public PorterDuff.Mode tintMode;

}
