package app.core;

import android.graphics.drawable.Drawable;

class DrawableMirrorHelper {
	public static void setAutoMirrored (Drawable drawable, boolean mirrored) {
		drawable.setAutoMirrored(mirrored);
	}

	public static boolean isAutoMirrored (Drawable drawable) {
		return drawable.isAutoMirrored();
	}

	/**
	 * Wraps at most once. A drawable that is already a DrawableWrapper2 is returned unchanged.
	 */
	public static Drawable wrap (Drawable drawable) {
		if (!(drawable instanceof DrawableWrapper2)) {
			return new DrawableWrapper2(drawable);
		}

		return drawable;
	}
}
