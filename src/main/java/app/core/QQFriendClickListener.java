package app.core;

import android.view.View;

import com.quavivik.share.SharePanelView;

/**
 * Shares the panel's content to a QQ friend, then tells the panel's share listener, if set.
 */
public class QQFriendClickListener implements View.OnClickListener {

	final SharePanelView view;

	public QQFriendClickListener(SharePanelView view) {
		this.view = view;
	}

	@Override
	public void onClick(View clicked) {
		ShareManager.getInstance(SharePanelView.getActivity(view)).shareToQqFriend(SharePanelView.getActivity(view), SharePanelView.getShareContent(view));
		if (SharePanelView.getListener(view) != null)
			SharePanelView.getListener(view).onShare();
	}

}
