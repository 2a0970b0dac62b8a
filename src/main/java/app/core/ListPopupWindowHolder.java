package app.core;

import android.support.v7.widget.ListPopupWindow;

/**
 * ˊ returns listPopupWindow, which stays null until that field is assigned.
 */
public class ListPopupWindowHolder extends ListPopupWindow.u2ca {

	protected ListPopupWindowHolder() {
		super(null);
	}

	ListPopupWindow listPopupWindow;

	@Override
	public ListPopupWindow ˊ() {
		return listPopupWindow;
	}

}
