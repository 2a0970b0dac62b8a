package app.core;

import android.os.Build;
import android.view.ViewConfiguration;

/**
 * Helper for accessing {@link android.view.ViewConfiguration}.
 *
 */
public class ViewConfigCompat {
    static ViewConfigImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= 14) {
            impl = new Api14Impl();
        } else if (Build.VERSION.SDK_INT >= 11) {
            impl = new Api11Impl();
        } else if (Build.VERSION.SDK_INT >= 8) {
            impl = new Api8Impl();
        } else {
            impl = new BaseImpl();
        }
    }

    /**
     * Returns the paging touch slop on API 8 and newer, otherwise the scaled touch slop.
     *
     * @param configuration The view configuration
     */
    public static int getScaledTouchSlop(ViewConfiguration configuration) {
        return impl.getScaledTouchSlop(configuration);
    }

    /**
     * Retrieves a value indicating whether a permanent menu hardware key is available.
     *
     * @param configuration The view configuration
     * @return true if a permanent menu hardware key is available
     */
    public static boolean hasPermanentMenuKey(ViewConfiguration configuration) {
        return impl.hasPermanentMenuKey(configuration);
    }

    static interface ViewConfigImpl {
        int getScaledTouchSlop(ViewConfiguration configuration);

        boolean hasPermanentMenuKey(ViewConfiguration configuration);
    }

    static class BaseImpl implements ViewConfigImpl {
        @Override
        public int getScaledTouchSlop(ViewConfiguration configuration) {
            return configuration.getScaledTouchSlop();
        }

        @Override
        public boolean hasPermanentMenuKey(ViewConfiguration configuration) {
            return true;
        }
    }

    static class Api14Impl extends Api11Impl {
        @Override
        public boolean hasPermanentMenuKey(ViewConfiguration configuration) {
            return MenuKeyChecker.hasPermanentMenuKey(configuration);
        }
    }

    static class Api11Impl extends Api8Impl {
        @Override
        public boolean hasPermanentMenuKey(ViewConfiguration configuration) {
            return false;
        }
    }

    static class Api8Impl extends BaseImpl {
        @Override
        public int getScaledTouchSlop(ViewConfiguration configuration) {
            return configuration.getScaledPagingTouchSlop();
        }
    }
}
