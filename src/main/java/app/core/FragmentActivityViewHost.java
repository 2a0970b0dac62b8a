/*
 * Adapts a FragmentActivity to ViewHost. View lookups are answered by the activity, and
 * hasDecorView reports whether its window has created a decor view.
 */
package app.core;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

public class FragmentActivityViewHost implements ViewHost {
    final FragmentActivity activity;

    public FragmentActivityViewHost(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public boolean hasDecorView() {
        Window window = activity.getWindow();
        // peekDecorView does not create the decor, so this check has no side effects; a missing
        // window gives false.
        return window != null && window.peekDecorView() != null;
    }

    @Override
    @Nullable
    public View findViewById(int viewId) {
        return activity.findViewById(viewId);
    }
}
