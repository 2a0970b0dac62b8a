/*
 * Adapts an AccessibilityNodeProviderCompat to ProxyFactory.Host. Actions are forwarded unchanged.
 * Node results are unwrapped with getEvent, so the host receives the objects held inside each
 * AccessibilityEventWrapper instead of the wrappers.
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

class SessionCallbackAdapter implements ProxyFactory.Host {
    final AccessibilityNodeProviderCompat.AccessibilityNodeProviderImplApi16 wrapper;
    final AccessibilityNodeProviderCompat session;

    SessionCallbackAdapter(AccessibilityNodeProviderCompat.AccessibilityNodeProviderImplApi16 providerImpl, AccessibilityNodeProviderCompat provider) {
        this.wrapper = providerImpl;
        this.session = provider;
    }

    @Override
    public boolean dispatch(int virtualViewId, int action, Bundle arguments) {
        return this.session.performAction(virtualViewId, action, arguments);
    }

    @Override
    public List<Object> queryList(String text, int virtualViewId) {
        List<AccessibilityEventWrapper> nodeInfos = this.session.findAccessibilityNodeInfosByText(text, virtualViewId);
        List<Object> arrayList = new ArrayList<>();
        // Unwraps each result in order, so the returned list matches the provider's list index for
        // index.
        int size = nodeInfos.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(nodeInfos.get(i).getEvent());
        }
        return arrayList;
    }

    @Override
    public Object getObject(int virtualViewId) {
        AccessibilityEventWrapper nodeInfo = this.session.createAccessibilityNodeInfo(virtualViewId);
        // A missing node is passed on as null instead of being unwrapped.
        if (nodeInfo == null) {
            return null;
        }
        return nodeInfo.getEvent();
    }
}
