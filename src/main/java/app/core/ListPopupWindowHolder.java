package app.core;

import android.support.v7.widget.ForwardingListener;
import android.support.v7.widget.ListPopupWindow;

/**
 * getPopup returns listPopupWindow, which stays null until that field is assigned.
 */
public class ListPopupWindowHolder extends ForwardingListener {

	protected ListPopupWindowHolder() {
		super(null);
	}

	ListPopupWindow listPopupWindow;

	@Override
	public ListPopupWindow getPopup() {
		return listPopupWindow;
	}

}
