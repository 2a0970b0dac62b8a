/*
 * Shows a PopupWindow below an anchor with an offset and a gravity. The implementation is chosen
 * once, when the class loads, from the running SDK level. From API 19 on, the gravity is forwarded
 * to PopupWindowCompat2. On older levels the three-argument platform call is used and the gravity
 * is dropped.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

public class PopupWindowCompat {

    static PopupWindowImpl impl;
    static {
        final int version = Build.VERSION.SDK_INT;
        // For example, on SDK 18 PopupWindowBase is chosen, so a gravity passed to showAsDropDown
        // has no effect.
        if (version >= 19) {
            impl = new PopupWindowApi19();
        } else {
            impl = new PopupWindowBase();
        }
    }

    interface PopupWindowImpl {
        void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff, int gravity);
    }

    static class PopupWindowBase implements PopupWindowImpl {
        @Override
        public void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff,
                                   int gravity) {
            // The platform call here takes no gravity, so the argument is ignored at this level.
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    static class PopupWindowApi19 extends PopupWindowBase {
        @Override
        public void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff,
                                   int gravity) {
            PopupWindowCompat2.showAsDropDown(popupWindow, anchor, xoff, yoff, gravity);
        }
    }

    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff,
                                      int gravity) {
        impl.showAsDropDown(popupWindow, anchor, xoff, yoff, gravity);
    }

}
