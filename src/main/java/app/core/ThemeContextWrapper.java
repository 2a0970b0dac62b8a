/*
 * Wraps a context with its own lazily created theme and a layout inflater cloned for this wrapper,
 * so views inflated through it use that theme. The theme starts as a copy of the base context's
 * theme, with the chosen style applied on top.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.LayoutInflater;

public class ThemeContextWrapper extends ContextWrapper {
    private int themeResId;
    private Resources.Theme theme;
    private LayoutInflater inflater;

    public ThemeContextWrapper(Context base, int themeResId) {
        super(base);
        this.themeResId = themeResId;
    }

    @Override
    public void setTheme(int themeResId) {
        this.themeResId = themeResId;
        initializeTheme();
    }

    public int getThemeResId() {
        return themeResId;
    }

    @Override
    public Resources.Theme getTheme() {
        if (theme != null) {
            return theme;
        }
        // On first use, a resource id of 0 falls back to the AppCompat light style.
        if (themeResId == 0) {
            themeResId = android.support.v7.appcompat.R.style.Theme_AppCompat_Light;
        }
        initializeTheme();
        return theme;
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                // Cloned once and cached, so inflation through this context picks up the wrapper's
                // theme.
                inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            return inflater;
        }
        return getBaseContext().getSystemService(name);
    }

    protected void onApplyThemeResource(Resources.Theme theme, int resId, boolean first) {
        theme.applyStyle(resId, true);
    }

    private void initializeTheme() {
        // On first use the theme is created and copied from the base; later calls, for example
        // from setTheme, apply the new style over the existing theme.
        final boolean first = theme == null;
        if (first) {
            theme = getResources().newTheme();
            final Resources.Theme baseTheme = getBaseContext().getTheme();
            if (baseTheme != null) {
                theme.setTo(baseTheme);
            }
        }
        onApplyThemeResource(theme, themeResId, first);
    }
}
