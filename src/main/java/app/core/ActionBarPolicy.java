/*
 * Answers layout questions about the action bar for one context. It reads resources, theme
 * attributes and the app's target SDK level, and on older platforms the device's menu-key setting.
 * Each call reads fresh values, and only the context is kept between calls.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.ViewConfiguration;

public class ActionBarPolicy {
    private Context context;

    /**
     * Builds a new policy on every call; no instance is cached or shared.
     */
    public static ActionBarPolicy get(Context context) {
        return new ActionBarPolicy(context);
    }

    private ActionBarPolicy(Context context) {
        this.context = context;
    }

    public int getMaxActionButtons() {
        return context.getResources().getInteger(ResourceIds.Integers.abc_max_action_buttons);
    }

    public boolean hasEmbeddedTabs() {
        // From API 19 on, the answer is always true and the view configuration is not consulted.
        if (Build.VERSION.SDK_INT >= 19) {
            return true;
        }
        else {
            // True when the device has no permanent menu key.
            final ViewConfiguration config = ViewConfiguration.get(context);
            return !ViewConfigUtils.hasPermanentMenuKey(config);
        }
    }

    public int getDividerWidth() {
        // Half the display width in pixels, for example 540 on a 1080-pixel-wide screen.
        return context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    public boolean showsEmbeddedTabs() {
        // Apps targeting SDK 16 or newer read the newer boolean resource, and older targets read
        // the pre-JB resource.
        if (context.getApplicationInfo().targetSdkVersion >= 16) {
            return context.getResources().getBoolean(ResourceIds.Booleans.abc_action_bar_embed_tabs);
        }
        return context.getResources().getBoolean(ResourceIds.Booleans.abc_action_bar_embed_tabs_pre_jb);
    }

    public int getStackedHeight() {
        int stackedHeight;

        final TypedArray a = context.obtainStyledAttributes(null,
                ResourceIds.ThemeAttributes.ActionBar,
                ResourceIds.ActionBarAttributes.actionBarStyle, 0);

        stackedHeight = a.getLayoutDimension(ResourceIds.ThemeAttributes.ActionBar_height,
                0);

        final Resources r = context.getResources();
        // Without embedded tabs, the theme height is capped by the dimension resource; for
        // example, a theme height of 64 px with a 48 px cap gives 48.
        if (!showsEmbeddedTabs()) {
            stackedHeight = Math.min(stackedHeight, r
                    .getDimensionPixelSize(ResourceIds.Dimensions.abc_action_bar_stacked_max_height));
        }

        // Releases the styled attribute array read above; it must not be read after this.
        a.recycle();
        return stackedHeight;
    }

    public boolean hasNoTabSupport() {
        return context.getApplicationInfo().targetSdkVersion < 14;
    }

    public int getStackedTabMaxWidth() {
        return context.getResources().getDimensionPixelSize(ResourceIds.Dimensions.abc_action_bar_stacked_tab_max_width);
    }
}
