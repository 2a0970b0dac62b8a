/*
 * Gives one static entry point to Drawable features across platform levels. A static block picks a
 * single DrawableImpl once from SDK_INT, and every public method except unwrap forwards to it. The
 * impls form an inheritance chain (BaseImpl, Api11Impl, Api19Impl, Api21Impl, Api22Impl), and each
 * overrides only what its level adds. For example, on API 20 Api19Impl is chosen: setAutoMirrored
 * goes to DrawableMirrorHelper, jumpToCurrentState goes to DrawableCompatHelper2, setHotspot is
 * the BaseImpl no-op, and setTint goes to DrawableCompatBase.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Helper for accessing {@link Drawable} features introduced in newer API levels
 * in a backwards compatible fashion.
 */
public class DrawableCompatHelper {
    /**
     * Set once during class initialization and shared by all callers; replacing it changes the
     * behavior of every later call.
     */
    static DrawableImpl IMPL;

    static {
        int version = Build.VERSION.SDK_INT;
        // Checks run from the highest level down, so the first match is the most capable impl; API
        // 21 gets Api21Impl and API 18 gets Api11Impl.
        if (version >= 22) {
            IMPL = new Api22Impl();
        } else if (version >= 21) {
            IMPL = new Api21Impl();
        } else if (version >= 19) {
            IMPL = new Api19Impl();
        } else if (version >= 11) {
            IMPL = new Api11Impl();
        } else {
            IMPL = new BaseImpl();
        }
    }

    /**
     * Unwrap a drawable that may have been wrapped by
     * {@link #wrap(Drawable)}. If the Drawable was not wrapped it will be
     * returned as-is.
     *
     * @param drawable Wrapped drawable to be unwrapped.
     * @return Unwrapped drawable, or the original drawable if it wasn't
     * wrapped in the first place.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Drawable> T unwrap(Drawable drawable) {
        // Only Tintable drawables are unwrapped, and only by one level. The cast to T is
        // unchecked, so a wrong type fails where the caller uses the result.
        if (drawable instanceof Tintable) {
            return (T) ((Tintable) drawable).getDrawable();
        }
        return (T) drawable;
    }

    public static void jumpToCurrentState(Drawable drawable) {
        IMPL.jumpToCurrentState(drawable);
    }

    public static void setAutoMirrored(Drawable drawable, boolean mirrored) {
        IMPL.setAutoMirrored(drawable, mirrored);
    }

    public static boolean isAutoMirrored(Drawable drawable) {
        return IMPL.isAutoMirrored(drawable);
    }

    public static void setHotspot(Drawable drawable, float x, float y) {
        IMPL.setHotspot(drawable, x, y);
    }

    public static void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {
        IMPL.setHotspotBounds(drawable, left, top, right, bottom);
    }

    public static void setTint(Drawable drawable, int tint) {
        IMPL.setTint(drawable, tint);
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        IMPL.setTintList(drawable, tint);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        IMPL.setTintMode(drawable, tintMode);
    }

    public static Drawable wrap(Drawable drawable) {
        return IMPL.wrap(drawable);
    }

    interface DrawableImpl {
        void jumpToCurrentState(Drawable drawable);

        void setAutoMirrored(Drawable drawable, boolean mirrored);

        boolean isAutoMirrored(Drawable drawable);

        void setHotspot(Drawable drawable, float x, float y);

        void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom);

        void setTint(Drawable drawable, int tint);

        void setTintList(Drawable drawable, ColorStateList tint);

        void setTintMode(Drawable drawable, PorterDuff.Mode tintMode);

        Drawable wrap(Drawable drawable);
    }

    /**
     * Inherits tint and hotspot support from Api21Impl and changes only wrap, which delegates to
     * DrawableHelper.unwrapDrawable.
     */
    static class Api22Impl extends Api21Impl {
        @Override
        public Drawable wrap(Drawable drawable) {
            return DrawableHelper.unwrapDrawable(drawable);
        }
    }

    /**
     * Routes hotspot and tint calls to DrawableTintHelper; mirroring comes from Api19Impl and
     * jumpToCurrentState from Api11Impl.
     */
    static class Api21Impl extends Api19Impl {
        @Override
        public void setHotspot(Drawable drawable, float x, float y) {
            DrawableTintHelper.setHotspot(drawable, x, y);
        }

        @Override
        public void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {
            DrawableTintHelper.setHotspotBounds(drawable, left, top, right, bottom);
        }

        @Override
        public void setTint(Drawable drawable, int tint) {
            DrawableTintHelper.setTint(drawable, tint);
        }

        @Override
        public void setTintList(Drawable drawable, ColorStateList tint) {
            DrawableTintHelper.setTintList(drawable, tint);
        }

        @Override
        public void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
            DrawableTintHelper.setTintMode(drawable, tintMode);
        }

        @Override
        public Drawable wrap(Drawable drawable) {
            return DrawableTintHelper.wrap(drawable);
        }
    }

    /**
     * Adds auto-mirroring through DrawableMirrorHelper and its own wrap; the tint calls still fall
     * back to BaseImpl.
     */
    static class Api19Impl extends Api11Impl {
        @Override
        public void setAutoMirrored(Drawable drawable, boolean mirrored) {
            DrawableMirrorHelper.setAutoMirrored(drawable, mirrored);
        }

        @Override
        public boolean isAutoMirrored(Drawable drawable) {
            return DrawableMirrorHelper.isAutoMirrored(drawable);
        }

        @Override
        public Drawable wrap(Drawable drawable) {
            return DrawableMirrorHelper.wrap(drawable);
        }
    }

    static class Api11Impl extends BaseImpl {
        @Override
        public void jumpToCurrentState(Drawable drawable) {
            DrawableCompatHelper2.jumpToCurrentState(drawable);
        }

        @Override
        public Drawable wrap(Drawable drawable) {
            return DrawableCompatHelper2.wrap(drawable);
        }
    }

    /**
     * Fallback for the oldest levels: state jumping, mirroring and hotspots do nothing and
     * isAutoMirrored reports false. Tint and wrap still go through DrawableCompatBase.
     */
    static class BaseImpl implements DrawableImpl {
        public void jumpToCurrentState(Drawable drawable) {}

        public void setAutoMirrored(Drawable drawable, boolean mirrored) {}

        public boolean isAutoMirrored(Drawable drawable) {
            return false;
        }

        public void setHotspot(Drawable drawable, float x, float y) {}

        public void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {}

        public void setTint(Drawable drawable, int tint) {
            DrawableCompatBase.setTint(drawable, tint);
        }

        public void setTintList(Drawable drawable, ColorStateList tint) {
            DrawableCompatBase.setTintList(drawable, tint);
        }

        public void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
            DrawableCompatBase.setTintMode(drawable, tintMode);
        }

        public Drawable wrap(Drawable drawable) {
            return DrawableCompatBase.wrap(drawable);
        }
    }
}
