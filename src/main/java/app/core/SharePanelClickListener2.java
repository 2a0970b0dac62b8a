/*
 * Click handler that shares the panel's content to Sina Weibo through ShareManager, using the
 * panel's activity, then calls the panel's listener onShare if one is set.
 */
package app.core;

import android.view.View;

import com.quavivik.share.SharePanelView;

public class SharePanelClickListener2 implements View.OnClickListener {
  final SharePanelView panel;
  
  public SharePanelClickListener2(SharePanelView panel) {
    this.panel = panel;
  }

  @Override
  public void onClick(View v) {
    ShareManager.getInstance(SharePanelView.getActivity(panel)).shareToSinaWeibo(SharePanelView.getActivity(panel), SharePanelView.getShareContent(panel));
    if (SharePanelView.getListener(panel) != null) {
        SharePanelView.getListener(panel).onShare();
    }
  }
}
