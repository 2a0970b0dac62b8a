/*
 * Wraps the platform AccessibilityNodeInfo API behind static methods that take the node as a plain
 * Object, so callers can hold nodes without naming the platform type. Every method casts its first
 * argument to AccessibilityNodeInfo and forwards one call, so passing anything else throws
 * ClassCastException. The methods share no state; the node object carries all of it. Getters
 * return what the node holds, setters change the node in place, and the bounds getters fill a Rect
 * the caller supplies instead of returning one.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

class AccessibilityNodeInfoHelper2 {
    /**
     * Returns a new pooled node carrying a copy of the given node's properties, so the copy can be
     * changed or recycled without touching the original.
     */
    public static Object obtain(Object info) {
        return AccessibilityNodeInfo.obtain((AccessibilityNodeInfo)info);
    }

    /**
     * The action is an int flag that is added to the node's action set; adding the same flag twice
     * leaves the set unchanged.
     */
    public static void addAction2(Object info, int action) {
        ((AccessibilityNodeInfo)info).addAction(action);
    }

    public static void addChild2(Object info, View child) {
        ((AccessibilityNodeInfo)info).addChild(child);
    }

    /**
     * Returns all the node's actions as one int bitmask; test a single action with a bitwise AND
     * against its flag.
     */
    public static int getActions2(Object info) {
        return ((AccessibilityNodeInfo)info).getActions();
    }

    /**
     * Writes the bounds into outBounds rather than returning them, so the caller must pass a
     * non-null Rect and may reuse it across calls.
     */
    public static void getBoundsInParent2(Object info, Rect outBounds) {
        ((AccessibilityNodeInfo)info).getBoundsInParent(outBounds);
    }

    public static void getBoundsInScreen2(Object info, Rect outBounds) {
        ((AccessibilityNodeInfo)info).getBoundsInScreen(outBounds);
    }

    public static CharSequence getClassName2(Object info) {
        return ((AccessibilityNodeInfo)info).getClassName();
    }

    public static CharSequence getContentDescription2(Object info) {
        return ((AccessibilityNodeInfo)info).getContentDescription();
    }

    public static CharSequence getPackageName2(Object info) {
        return ((AccessibilityNodeInfo)info).getPackageName();
    }

    public static CharSequence getText2(Object info) {
        return ((AccessibilityNodeInfo)info).getText();
    }

    public static boolean isCheckable2(Object info) {
        return ((AccessibilityNodeInfo)info).isCheckable();
    }

    public static boolean isChecked2(Object info) {
        return ((AccessibilityNodeInfo)info).isChecked();
    }

    public static boolean isClickable2(Object info) {
        return ((AccessibilityNodeInfo)info).isClickable();
    }

    public static boolean isEnabled2(Object info) {
        return ((AccessibilityNodeInfo)info).isEnabled();
    }

    public static boolean isFocusable2(Object info) {
        return ((AccessibilityNodeInfo)info).isFocusable();
    }

    public static boolean isFocused2(Object info) {
        return ((AccessibilityNodeInfo)info).isFocused();
    }

    public static boolean isLongClickable2(Object info) {
        return ((AccessibilityNodeInfo)info).isLongClickable();
    }

    public static boolean isPassword2(Object info) {
        return ((AccessibilityNodeInfo)info).isPassword();
    }

    public static boolean isScrollable2(Object info) {
        return ((AccessibilityNodeInfo)info).isScrollable();
    }

    public static boolean isSelected2(Object info) {
        return ((AccessibilityNodeInfo)info).isSelected();
    }

    /**
     * The node copies the Rect's coordinates, so the caller may go on changing its Rect
     * afterwards.
     */
    public static void setBoundsInParent2(Object info, Rect bounds) {
        ((AccessibilityNodeInfo)info).setBoundsInParent(bounds);
    }

    public static void setBoundsInScreen2(Object info, Rect bounds) {
        ((AccessibilityNodeInfo)info).setBoundsInScreen(bounds);
    }

    public static void setClassName2(Object info, CharSequence className) {
        ((AccessibilityNodeInfo)info).setClassName(className);
    }

    public static void setClickable2(Object info, boolean clickable) {
        ((AccessibilityNodeInfo)info).setClickable(clickable);
    }

    public static void setContentDescription2(Object info, CharSequence contentDescription) {
        ((AccessibilityNodeInfo)info).setContentDescription(contentDescription);
    }

    public static void setEnabled2(Object info, boolean enabled) {
        ((AccessibilityNodeInfo)info).setEnabled(enabled);
    }

    public static void setFocusable2(Object info, boolean focusable) {
        ((AccessibilityNodeInfo)info).setFocusable(focusable);
    }

    public static void setFocused2(Object info, boolean focused) {
        ((AccessibilityNodeInfo)info).setFocused(focused);
    }

    public static void setLongClickable2(Object info, boolean longClickable) {
        ((AccessibilityNodeInfo)info).setLongClickable(longClickable);
    }

    public static void setPackageName2(Object info, CharSequence packageName) {
        ((AccessibilityNodeInfo)info).setPackageName(packageName);
    }

    /**
     * Links this node to the given parent view, the inverse of what addChild2 records on the
     * parent's node.
     */
    public static void setParent2(Object info, View parent) {
        ((AccessibilityNodeInfo)info).setParent(parent);
    }

    public static void setScrollable2(Object info, boolean scrollable) {
        ((AccessibilityNodeInfo)info).setScrollable(scrollable);
    }

    public static void setSelected2(Object info, boolean selected) {
        ((AccessibilityNodeInfo)info).setSelected(selected);
    }

    /**
     * Ties the node to the view it describes; call this before filling in the other properties.
     */
    public static void setSource2(Object info, View source) {
        ((AccessibilityNodeInfo)info).setSource(source);
    }

    /**
     * Hands the node back to the platform pool; the node must not be read or changed after this
     * call.
     */
    public static void recycle2(Object info) {
        ((AccessibilityNodeInfo)info).recycle();
    }
}
