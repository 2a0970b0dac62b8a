/*
 * Static adapters that cast an untyped Object to AccessibilityNodeInfo and forward one getter or
 * setter call each, for visibility to the user, movement granularities and accessibility focus.
 * Callers hold nodes as Object, so an argument of any other type fails with ClassCastException and
 * null fails with NullPointerException.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

class AccessibilityNodeCompat {
  public static boolean isVisibleToUser2(Object object) {
    AccessibilityNodeInfo info = (AccessibilityNodeInfo) object;
    return info.isVisibleToUser();
  }

  public static void setVisibleToUser2(Object object, boolean value) {
    AccessibilityNodeInfo info = (AccessibilityNodeInfo) object;
    info.setVisibleToUser(value);
  }

  /**
   * The int goes through unchanged as the bit mask of movement granularity flags that the platform
   * method takes.
   */
  public static void setMovementGranularities2(Object object, int value) {
    AccessibilityNodeInfo info = (AccessibilityNodeInfo) object;
    info.setMovementGranularities(value);
  }

  public static int getMovementGranularities2(Object object) {
    AccessibilityNodeInfo info = (AccessibilityNodeInfo) object;
    return info.getMovementGranularities();
  }

  public static boolean isAccessibilityFocused2(Object object) {
    AccessibilityNodeInfo info = (AccessibilityNodeInfo) object;
    return info.isAccessibilityFocused();
  }

  public static void setAccessibilityFocused2(Object object, boolean value) {
    AccessibilityNodeInfo info = (AccessibilityNodeInfo) object;
    info.setAccessibilityFocused(value);
  }
}
