/*
 * Lets AppCompatDelegateImplV7.ˎ rewrite the top system-window inset before the insets are applied
 * to the view. Left, right and bottom are kept as they are.
 */
package app.core;

import android.support.v7.app.AppCompatDelegateImplV7;
import android.view.View;

public class InsetsListener implements OnApplyInsetsListener {

    final AppCompatDelegateImplV7 delegate;

    public InsetsListener(AppCompatDelegateImplV7 appCompatDelegateImplV7) {
        delegate = appCompatDelegateImplV7;
    }

    @Override
    public WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets) {
        int top = insets.getSystemWindowInsetTop();
        int newTop = AppCompatDelegateImplV7.ˎ(delegate, top);

        // When ˎ returns the same top value, the original insets object is passed on unchanged.
        if (top != newTop) {
            insets = insets.replaceSystemWindowInsets(
                    insets.getSystemWindowInsetLeft(), newTop, insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom());
        }
        // Now apply the insets on our view
        return AnimatorBuilder.onApplyWindowInsets(v, insets);
    }
}
