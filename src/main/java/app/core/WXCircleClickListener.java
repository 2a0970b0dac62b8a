package app.core;

import android.view.View;

import com.quavivik.share.SharePanelView;

/**
 * Shares the panel's content to WeChat Moments, then tells the panel's share listener, if set.
 */
public class WXCircleClickListener implements View.OnClickListener {

	final SharePanelView view;

	public WXCircleClickListener(SharePanelView view) {
		this.view = view;
	}

	@Override
	public void onClick(View clicked) {
		ShareManager.getInstance(SharePanelView.getActivity(view)).shareToWxCircle(SharePanelView.getActivity(view), SharePanelView.getShareContent(view));
		if (SharePanelView.getListener(view) != null)
			SharePanelView.getListener(view).onShare();
	}

}
