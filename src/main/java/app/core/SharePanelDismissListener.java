package app.core;

import com.quavivik.share.SharePanelView;

class SharePanelDismissListener implements SharePanelView.OnCancelListener {

	final ShareDialog owner;

	/**
	 * Instantiates a new share panel dismiss listener.
	 *
	 * @param owner
	 *            the owner
	 */
	SharePanelDismissListener(ShareDialog owner) {
		this.owner = owner;
	}

	@Override
	public void dismissDialog() {
		// Goes through ShareDialog.dismiss so that its shared showing flag is reset.
		owner.dismiss();
	}

}
