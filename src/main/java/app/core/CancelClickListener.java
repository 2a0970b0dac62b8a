package app.core;

import android.view.View;

import com.quavivik.share.SharePanelView;

public class CancelClickListener implements View.OnClickListener {

	final SharePanelView view;

	/**
	 * Instantiates a new cancel click listener.
	 *
	 * @param view
	 *            the view
	 */
	public CancelClickListener(SharePanelView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Does nothing when the panel has no cancel listener; otherwise asks that listener to
		// dismiss the dialog.
		if (SharePanelView.getCancelListener(view) != null) {
			SharePanelView.getCancelListener(view).dismissDialog();
		}
	}

}
