package app.core;

import android.view.ViewConfiguration;

class MenuKeyChecker {
    /**
     * 直接通过方法来判断是否存在Menu键.
     *
     * @param config 系统参数
     * @return 是否存在
     * @see android.view.ViewConfiguration
     */
    static boolean hasPermanentMenuKey(final ViewConfiguration config) {
        // ViewConfiguration.hasPermanentMenuKey exists only from API 14 onward.
        return config.hasPermanentMenuKey();
    }
}
