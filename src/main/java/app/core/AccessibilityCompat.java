/*
 * Picks one implementation of an empty interface by platform API level when the class loads, and
 * wraps accessibility events in the support library's record type.
 */
package app.core;

import android.os.Build;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.accessibility.AccessibilityEvent;

/**
 * Android无障碍支持兼容
 */
public class AccessibilityCompat {

    private static AccessibilityCompatImpl impl;
    static {
        // Levels are tested newest first, so KitKat and later get the API-19 type, ICS up to
        // KitKat the API-14 type, and older devices the base type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            impl = new AccessibilityCompatApi19();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            impl = new AccessibilityCompatApi14();
        } else {
            impl = new AccessibilityCompatBase();
        }
    }

    static class AccessibilityCompatBase implements AccessibilityCompatImpl {


    }

    static class AccessibilityCompatApi14 extends AccessibilityCompatBase {

    }

    static class AccessibilityCompatApi19 extends AccessibilityCompatApi14 {

    }

    /**
     * Creates a new record wrapper on every call without going through the impl selected above.
     */
    public static AccessibilityRecordCompat createRecord(AccessibilityEvent event) {
        return new AccessibilityRecordCompat(event);
    }

    interface AccessibilityCompatImpl {


    }

}
