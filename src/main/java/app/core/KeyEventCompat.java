/*
 * Checks a key event's modifier keys and starts long-press tracking through an implementation
 * picked once by SDK level. From Honeycomb on, KeyEventCompatApi11 hands modifier checks to
 * MetaState and tracking to KeyEventTrackingHelper. Earlier levels use KeyEventCompatBase, which
 * normalizes meta bits itself and does no tracking. The static methods read the event's meta state
 * and pass it to the chosen implementation.
 */
package app.core;

import android.os.Build;
import android.view.KeyEvent;

public class KeyEventCompat {

    static class KeyEventCompatBase implements KeyEventCompatImpl {
        /**
         * Lets a generic modifier match either side. If modifiers asks for the generic bit, the
         * side bits are dropped from state; if it asks for a side bit, the generic bit is dropped;
         * asking for both is rejected. Example: state SHIFT_ON|SHIFT_LEFT_ON with modifiers
         * SHIFT_ON becomes SHIFT_ON.
         */
        private static int adjustMetaState(int state, int square, int one, int left, int right) {
            final boolean isOneSet = (square & one) != 0;
            final boolean isAnySet = (square & (left | right)) != 0;

            if (isOneSet) {
                if (isAnySet) {
                    throw new IllegalArgumentException("bad arguments");
                }

                return state & (~(left | right));
            } else if (isAnySet) {
                return state & (~one);
            } else {
                return state;
            }
        }

        /**
         * Sets the generic SHIFT_ON or ALT_ON bit whenever a left or right variant is present, so
         * a side-specific press also counts as the generic modifier.
         */
        public int normalizeMetaState(int state) {
            if ((state & (KeyEvent.META_SHIFT_LEFT_ON | KeyEvent.META_SHIFT_RIGHT_ON)) != 0) {
                state |= KeyEvent.META_SHIFT_ON;
            }
            if ((state & (KeyEvent.META_ALT_LEFT_ON | KeyEvent.META_ALT_RIGHT_ON)) != 0) {
                state |= KeyEvent.META_ALT_ON;
            }
            // keep the shift, alt and sym bits only
            return state & 0xf7;
        }

        @Override
        public boolean hasModifiers(int state, int modifiers) {
            // normalize meta state
            state = normalizeMetaState(state) & 0xf7;
            state = adjustMetaState(state, modifiers, KeyEvent.META_SHIFT_ON,
                    KeyEvent.META_SHIFT_LEFT_ON, KeyEvent.META_SHIFT_RIGHT_ON);
            state = adjustMetaState(state, modifiers, KeyEvent.META_ALT_ON,
                    KeyEvent.META_ALT_LEFT_ON, KeyEvent.META_ALT_RIGHT_ON);
            // Exact equality: holding any modifier beyond those asked for makes this false.
            return state == modifiers;
        }

        @Override
        public boolean hasNoModifiers(int state) {
            return (normalizeMetaState(state) & 0xf7) == 0;
        }

        @Override
        public void startTracking(KeyEvent e) {
            // Do nothing.
        }

    }

    static class KeyEventCompatHoneycomb extends KeyEventCompatBase {

        @Override
        public void startTracking(KeyEvent e) {
            KeyEventTrackingHelper.startTracking(e);
        }

    }

    static class KeyEventCompatApi11 extends KeyEventCompatHoneycomb {

        @Override
        public int normalizeMetaState(int metaState) {
            return MetaState.normalizeMetaState(metaState);
        }

        @Override
        public boolean hasModifiers(int metaState, int modifiers) {
            return MetaState.hasModifiers(metaState, modifiers);
        }

        @Override
        public boolean hasNoModifiers(int metaState) {
            return MetaState.hasNoModifiers(metaState);
        }
    }

    interface KeyEventCompatImpl {

        public boolean hasModifiers(int metaState, int modifiers);

        public boolean hasNoModifiers(int metaState);

        public void startTracking(KeyEvent e);
    }

    static KeyEventCompatImpl IMPL;

    static {
        // IMPL is chosen once at class load and shared by all callers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            IMPL = new KeyEventCompatApi11();
        } else {
            IMPL = new KeyEventCompatBase();
        }
    }

    public static boolean hasModifiers(KeyEvent e, int modifiers) {
        return IMPL.hasModifiers(e.getMetaState(), modifiers);
    }

    public static boolean hasNoModifiers(KeyEvent e) {
        return IMPL.hasNoModifiers(e.getMetaState());
    }

    public static void startTracking(KeyEvent e) {
        IMPL.startTracking(e);
    }

}
