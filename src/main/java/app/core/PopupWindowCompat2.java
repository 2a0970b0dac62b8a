/*
 * Forwards to PopupWindow.showAsDropDown with the x and y offsets and a gravity.
 */
package app.core;

import android.view.View;
import android.widget.PopupWindow;

class PopupWindowCompat2 {

    public static void showAsDropDown(PopupWindow popupWindow, View anchor,
			int xoff, int yoff, int gravity) {
		popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
