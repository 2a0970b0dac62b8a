package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ThemedContextWrapper extends ContextWrapper {

    static class HookedResources extends ResourcesWrapper {

        private final ResourceHook drawableHook;

        public HookedResources(Resources base, ResourceHook drawableHook) {
            super(base);
            this.drawableHook = drawableHook;
        }

        @Override
        public Drawable getDrawable(int id) {
            final Drawable d = super.getDrawable(id);

            // The hook only sees non-null drawables. The drawable is returned either way.
            if (d != null) {
                drawableHook.hookDrawable(id, d);
            }
            return d;
        }
    }

    /**
     * An already wrapped context is returned as is, so repeated calls never stack wrappers.
     */
    public static Context wrap(Context context) {
        if (!(context instanceof ThemedContextWrapper)) {
            return new ThemedContextWrapper(context);
        } else {
            return context;
        }
    }

    private Resources cachedResources;

    private ThemedContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Resources getResources() {
        // Built on first use and reused, so the hook is created once per wrapper.
        if (cachedResources == null) {
            // Create the cached Resources instance
            cachedResources = new HookedResources(super.getResources(),
                    ResourceHook.forContext(this));
        }
        return cachedResources;
    }

}
