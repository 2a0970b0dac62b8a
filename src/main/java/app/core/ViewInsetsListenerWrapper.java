/*
 * Adapts a compat insets listener to the platform listener: incoming insets are wrapped, and the
 * listener's result must be an API 21 wrapper, which is then unwrapped.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;

final class ViewInsetsListenerWrapper implements View.OnApplyWindowInsetsListener {
    final OnApplyInsetsListener listener;

    ViewInsetsListenerWrapper(OnApplyInsetsListener listener) {
        this.listener = listener;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        return ((WindowInsetsCompatApi21) this.listener.onApplyInsets(v, new WindowInsetsCompatApi21(insets))).getWindowInsets();
    }
}
