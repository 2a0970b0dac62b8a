/*
 * Static pass-through to KeyEvent's meta-state helpers, so callers normalize a modifier state or
 * test it against expected modifiers through one class.
 */
package app.core;

import android.view.KeyEvent;

/**
 * Helper for dealing with modifier key events.
 *
 */
class MetaState {
    public static int normalizeMetaState(int metaState) {
        return KeyEvent.normalizeMetaState(metaState);
    }

    public static boolean hasModifiers(int metaState, int modifiers) {
        return KeyEvent.metaStateHasModifiers(metaState, modifiers);
    }

    public static boolean hasNoModifiers(int metaState) {
        return KeyEvent.metaStateHasNoModifiers(metaState);
    }
}
