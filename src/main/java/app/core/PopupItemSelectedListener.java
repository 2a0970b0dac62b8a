/*
 * Item-selected listener for a ListPopupWindow. On any real selection it reads a value from the
 * window through a static accessor and, if that value is non-null, passes it with false to a
 * static method.
 */
package app.core;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;

public class PopupItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ListPopupWindow window;

    public PopupItemSelectedListener(ListPopupWindow listPopupWindow) {
        this.window = listPopupWindow;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // -1 is the invalid position, so such events are ignored.
        if (position != -1) {
            ListPopupWindow.if_ mDropDownListView = ListPopupWindow.ˊ(window);
            if (mDropDownListView != null) {
                ListPopupWindow.if_.ˊ(mDropDownListView, false);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
