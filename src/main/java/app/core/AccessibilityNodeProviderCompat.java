package app.core;

import android.os.Build;
import android.os.Bundle;

import java.util.List;

public class AccessibilityNodeProviderCompat {

    interface AccessibilityNodeProviderImpl {
        public Object createProvider(AccessibilityNodeProviderCompat provider);
    }

    /**
     * Returns no platform provider, so below API 16 getProvider gives null.
     */
    static class AccessibilityNodeProviderImplBase implements AccessibilityNodeProviderImpl {

        @Override
        public Object createProvider(AccessibilityNodeProviderCompat accessibilityNodeProviderCompat) {
            return null;
        }

    }

    static class AccessibilityNodeProviderImplApi16 extends AccessibilityNodeProviderImplBase {

        @Override
        public Object createProvider(AccessibilityNodeProviderCompat accessibilityNodeProviderCompat) {
            // Both this impl and the compat object go into the adapter, so platform calls can
            // reach the compat methods below.
            return ProxyFactory.wrap(new SessionCallbackAdapter(this, accessibilityNodeProviderCompat));
        }

    }

    static class AccessibilityNodeProviderImplApi19 extends AccessibilityNodeProviderImplBase {

        @Override
        public Object createProvider(AccessibilityNodeProviderCompat accessibilityNodeProviderCompat) {
            // Like the API 16 variant, but built on SessionCallbackWrapper and
            // ServiceCallbackFactory.
            return ServiceCallbackFactory.wrap(new SessionCallbackWrapper(this, accessibilityNodeProviderCompat));
        }

    }

    private static AccessibilityNodeProviderImpl IMPL;

    /**
     * Set once in a constructor and never replaced.
     */
    private final Object provider;

    static {
        final int sdkLevel = Build.VERSION.SDK_INT;
        // The implementation is chosen once at class load: 19 and up, 16 to 18, otherwise the
        // base.
        if (sdkLevel >= 19) {
            IMPL = new AccessibilityNodeProviderImplApi19();
        } else if (sdkLevel >= 16) {
            IMPL = new AccessibilityNodeProviderImplApi16();
        } else {
            IMPL = new AccessibilityNodeProviderImplBase();
        }
    }

    /**
     * Creates a new instance.
     */
    public AccessibilityNodeProviderCompat() {
        // Passes this to IMPL, so the platform provider is tied to this instance. Before API 16
        // the provider is null.
        this.provider = IMPL.createProvider(this);
    }

    /**
     * Creates a new instance that wraps the given provider object.
     */
    public AccessibilityNodeProviderCompat(Object provider) {
        // The object is stored as given, with no type check.
        this.provider = provider;
    }

    /**
     * Returns the wrapped provider.
     *
     * @return The wrapped provider.
     */
    public Object getProvider() {
        return provider;
    }

    /**
     * Returns the node for the given virtual view. The default implementation returns {@code null}.
     *
     * @param virtualViewId A client defined virtual view id.
     */
    public AccessibilityEventWrapper createAccessibilityNodeInfo(int virtualViewId) {
        return null;
    }

    /**
     * Performs an action on a virtual view. The default implementation does nothing.
     *
     * @param virtualViewId The id of the virtual view.
     * @param action        The action to perform.
     * @param arguments     Optional action arguments.
     * @return Whether the action was performed.
     */
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Finds nodes by text. The default implementation returns {@code null}.
     *
     * @param text          The searched text.
     * @param virtualViewId A client defined virtual view id.
     */
    public List<AccessibilityEventWrapper> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        return null;
    }

    /**
     * Finds the focused node. The default implementation returns {@code null}.
     *
     * @param focusType The focus to find.
     */
    public AccessibilityEventWrapper findFocus(int focusType) {
        return null;
    }

}
