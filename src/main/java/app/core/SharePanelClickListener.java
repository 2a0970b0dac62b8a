/*
 * Click handler on the share panel that shares the panel's content through
 * ShareManager.shareToWxFriend, then calls the panel's listener onShare if one is set.
 */
package app.core;

import android.view.View;

import com.quavivik.share.SharePanelView;

public class SharePanelClickListener implements View.OnClickListener {
	
	final SharePanelView view;
	
	public SharePanelClickListener(SharePanelView view) {
		super();
		this.view = view;
	}

	@Override
	public void onClick(View clicked) {
		ShareManager.getInstance(SharePanelView.getActivity(view)).shareToWxFriend(SharePanelView.getActivity(view), SharePanelView.getShareContent(view));
		if (SharePanelView.getListener(view) != null)
			SharePanelView.getListener(view).onShare();
	}

}
