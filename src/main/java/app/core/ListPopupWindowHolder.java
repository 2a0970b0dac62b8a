package app.core;

import android.support.v7.widget.ForwardingListener;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;

/**
 * getPopup returns listPopupWindow, which stays null until that field is assigned.
 */
public class ListPopupWindowHolder extends ForwardingListener {

	protected ListPopupWindowHolder(View src) {
		super(src);
	}

	ListPopupWindow listPopupWindow;

	@Override
	public ListPopupWindow getPopup() {
		return listPopupWindow;
	}

}
