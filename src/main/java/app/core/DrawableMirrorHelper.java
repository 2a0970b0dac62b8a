package app.core;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.drawable.DrawableWrapper;

class DrawableMirrorHelper {
	public static void setAutoMirrored (Drawable drawable, boolean mirrored) {
		drawable.setAutoMirrored(mirrored);
	}

	public static boolean isAutoMirrored (Drawable drawable) {
		return drawable.isAutoMirrored();
	}

	/**
	 * Wraps at most once. A drawable that is already a DrawableWrapper is returned unchanged.
	 */
	public static Drawable wrap (Drawable drawable) {
		if (!(drawable instanceof DrawableWrapper)) {
			return new DrawableWrapper(drawable);
		}

		return drawable;
	}
}
