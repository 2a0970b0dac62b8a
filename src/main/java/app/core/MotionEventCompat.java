/*
 * Gives pointer, history and axis queries on MotionEvent one static entry point that works on any
 * API level. A static initializer picks one implementation by SDK level, from a single-pointer
 * fallback up to one that reads axis values, and every static method delegates to it. Each level
 * extends the one below and overrides only what its platform supports. Missing features fall back
 * to fixed answers: one pointer, no history and an axis value of zero.
 */
package app.core;

import android.os.Build;
import android.view.MotionEvent;

/**
 * {@link MotionEvent} 兼容实现
 *
 */
public class MotionEventCompat {
    /**
     * Interface for the full API.
     */
    interface MotionEventImpl {
        int getPointerCount(MotionEvent event);

        float getAxisValue(MotionEvent event, int axis);

        int getHistorySize(MotionEvent event);

        float getX(MotionEvent event, int pointerIndex);

        float getY(MotionEvent event, int pointerIndex);

        int getPointerId(MotionEvent event, int pointerIndex);

        int findPointerIndex(MotionEvent event, int pointerId);
    }

    /* package */ static MotionEventImpl IMPL;

    /**
     * Treats every event as having exactly one pointer, with index 0 and id 0. Any other index or
     * id returns -1 from getPointerId or throws IndexOutOfBoundsException.
     */
    static class BaseImpl implements MotionEventImpl {
        @Override
        public int getPointerId(MotionEvent event, int pointerIndex) {
            if (pointerIndex == 0) {
                return 0;
            }

            return -1;
        }

        @Override
        public int findPointerIndex(MotionEvent event, int pointerId) {
            if (pointerId != 0) {
                throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
            }
            return 0;
        }

        @Override
        public float getX(MotionEvent event, int pointerIndex) {
            if (pointerIndex != 0) {
                throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
            }
            return event.getX();
        }

        @Override
        public float getY(MotionEvent event, int pointerIndex) {
            if (pointerIndex != 0) {
                throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
            }
            return event.getY();
        }

        @Override
        public int getPointerCount(MotionEvent event) {
            return 1;
        }

        @Override
        public int getHistorySize(MotionEvent event) {
            return 0;
        }

        @Override
        public float getAxisValue(MotionEvent event, int axis) {
            return 0;
        }
    }

    /**
     * Reads multiple pointers from the event itself, but inherits zero history and zero axis
     * values.
     */
    static class Api5Impl extends BaseImpl {
        @Override
        public int getPointerId(MotionEvent event, int pointerIndex) {
            return event.getPointerId(pointerIndex);
        }

        @Override
        public int findPointerIndex(MotionEvent event, int pointerId) {
            return event.findPointerIndex(pointerId);
        }

        @Override
        public float getX(MotionEvent event, int pointerIndex) {
            return event.getX(pointerIndex);
        }

        @Override
        public float getY(MotionEvent event, int pointerIndex) {
            return event.getY(pointerIndex);
        }

        @Override
        public int getPointerCount(MotionEvent event) {
            return event.getPointerCount();
        }

    }

    /**
     * At this level getHistorySize returns the event's number of historical samples.
     */
    static class Api9Impl extends Api5Impl {
        @Override
        public int getHistorySize(MotionEvent event) {
            return event.getHistorySize();
        }
    }

    /**
     * Adds axis values by delegating to MotionEventCompat3; all other behavior comes from the
     * lower levels.
     */
    static class HoneycombMr1Impl extends Api9Impl {
        @Override
        public float getAxisValue(MotionEvent event, int axis) {
            return MotionEventCompat3.getAxisValue(event, axis);
        }
    }

    static {
        // Checks run from newest to oldest so the richest supported implementation wins; for
        // example, SDK 10 fails the first test and gets Api9Impl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            IMPL = new HoneycombMr1Impl();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            IMPL = new Api9Impl();
        } else if (Build.VERSION.SDK_INT >= 5) {
            IMPL = new Api5Impl();
        } else {
            IMPL = new BaseImpl();
        }
    }

    public static int getActionMasked(MotionEvent event) {
        // The low byte of the action holds the action itself; for example, action 0x0105 gives 5.
        return event.getAction() & 0xff;
    }

    public static int getActionIndex(MotionEvent event) {
        // Bits 8 to 15 hold the pointer index; for 0x0105, masking gives 0x0100 and shifting right
        // by 8 gives index 1.
        return (event.getAction() & 0xff00) >> 8;
    }

    public static int getPointerId(MotionEvent event, int pointerIndex) {
        return IMPL.getPointerId(event, pointerIndex);
    }

    public static int findPointerIndex(MotionEvent event, int pointerId) {
        return IMPL.findPointerIndex(event, pointerId);
    }

    /**
     * On the single-pointer fallback, any index other than 0 throws instead of returning a
     * coordinate.
     */
    public static float getX(MotionEvent event, int pointerIndex) {
        return IMPL.getX(event, pointerIndex);
    }

    public static float getY(MotionEvent event, int pointerIndex) {
        return IMPL.getY(event, pointerIndex);
    }

    public static int getPointerCount(MotionEvent event) {
        return IMPL.getPointerCount(event);
    }

    public static int getHistorySize(MotionEvent event) {
        return IMPL.getHistorySize(event);
    }

    public static float getAxisValue(MotionEvent event, int axis) {
        return IMPL.getAxisValue(event, axis);
    }
}
