/*
 * Casts an untyped object to AccessibilityNodeInfo and returns that node's view id resource name.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

class AccessibilityNodeInfoHelper {
    public static String getViewIdResourceName2(Object info) {
        return ((AccessibilityNodeInfo) info).getViewIdResourceName();
    }
}
