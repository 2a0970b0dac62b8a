package app.core;

import android.view.View;

import com.quavivik.share.SharePanelView;

/**
 * Shares the panel's content to QZone, then tells the panel's share listener, if set.
 */
public class QZoneClickListener implements View.OnClickListener {

	final SharePanelView view;

	public QZoneClickListener(SharePanelView view) {
		this.view = view;
	}

	@Override
	public void onClick(View clicked) {
		ShareManager.getInstance(SharePanelView.getActivity(view)).shareToQqZone(SharePanelView.getActivity(view), SharePanelView.getShareContent(view));
		if (SharePanelView.getListener(view) != null)
			SharePanelView.getListener(view).onShare();
	}

}
