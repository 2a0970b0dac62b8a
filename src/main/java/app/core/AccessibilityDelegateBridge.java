/*
 * Adapts the platform accessibility callbacks declared by the JellyBean bridge interface onto an
 * AccessibilityDelegateCompat. Each event call is forwarded to `delegate` with its arguments
 * unchanged, and its result is returned as is. Only node info and node providers are converted,
 * because the bridge interface types them as plain Object. Behaviour therefore lives in the compat
 * delegate; this class adds no logic of its own beyond those two conversions.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

class AccessibilityDelegateBridge implements AccessibilityDelegateCompatJellyBean.AccessibilityDelegateBridgeJellyBean {
	final AccessibilityDelegateCompat.AccessibilityDelegateJellyBeanImpl bridge;
	/**
	 * Receives every forwarded call; it must be non-null because no method here checks it before
	 * use.
	 */
	final AccessibilityDelegateCompat delegate;

	/**
	 * Instantiates a new accessibility delegate bridge.
	 *
	 * @param bridge
	 *            the bridge
	 * @param delegate
	 *            the delegate
	 */
	AccessibilityDelegateBridge(AccessibilityDelegateCompat.AccessibilityDelegateJellyBeanImpl bridge,
			AccessibilityDelegateCompat delegate) {
		this.bridge = bridge;
		this.delegate = delegate;
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
		return delegate.dispatchPopulateAccessibilityEvent(host, event);
	}

	@Override
	public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
		delegate.onPopulateAccessibilityEvent(host, event);
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(View host, Object info) {
		// The node info arrives untyped from the bridge interface, so it is wrapped in
		// AccessibilityEventWrapper to fit the compat delegate's typed signature.
		delegate.onInitializeAccessibilityNodeInfo(host, new AccessibilityEventWrapper(info));
	}

	@Override
	public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
		delegate.onInitializeAccessibilityEvent(host, event);
	}

	@Override
	public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
		return delegate.onRequestSendAccessibilityEvent(host, child, event);
	}

	@Override
	public void sendAccessibilityEvent(View host, int eventType) {
		delegate.sendAccessibilityEvent(host, eventType);
	}

	@Override
	public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
		delegate.sendAccessibilityEventUnchecked(host, event);
	}

	@Override
	public Object getAccessibilityNodeProvider(View host) {
		AccessibilityNodeProviderCompat provider = delegate.getAccessibilityNodeProvider(host);
		// Unwraps the compat provider to its underlying object with getProvider(); a null compat
		// provider is passed back as null rather than dereferenced.
		return (provider != null) ? provider.getProvider() : null;
	}

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return delegate.performAccessibilityAction(host, action, args);
    }
}
