/*
 * Plays the same role as SessionCallbackAdapter, but for ServiceProxy.ServiceCallback. Each call
 * goes to the AccessibilityNodeProviderCompat, and each AccessibilityEventWrapper result is
 * replaced by its getEvent object. It adds getValue, which forwards a focus lookup by focus type.
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

class SessionCallbackWrapper implements ServiceProxy.ServiceCallback {
    final AccessibilityNodeProviderCompat.AccessibilityNodeProviderImplApi19 wrapper;
    final AccessibilityNodeProviderCompat session;

    SessionCallbackWrapper(AccessibilityNodeProviderCompat.AccessibilityNodeProviderImplApi19 providerImpl, AccessibilityNodeProviderCompat provider) {
        this.wrapper = providerImpl;
        this.session = provider;
    }

    @Override
    public boolean handleEvent(int virtualViewId, int action, Bundle arguments) {
        return this.session.performAction(virtualViewId, action, arguments);
    }

    @Override
    public List<Object> getObjects(String text, int virtualViewId) {
        List<AccessibilityEventWrapper> nodeInfos = this.session.findAccessibilityNodeInfosByText(text, virtualViewId);
        List<Object> arrayList = new ArrayList<>();
        // Unwraps each result in order, so the returned list keeps the provider's ordering and
        // size.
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

    @Override
    public Object getValue(int focusType) {
        AccessibilityEventWrapper focused = this.session.findFocus(focusType);
        // When no node holds that kind of focus, the result is null, as in getObject.
        if (focused == null) {
            return null;
        }
        return focused.getEvent();
    }
}
