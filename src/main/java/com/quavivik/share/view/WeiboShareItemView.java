/*
 * Share-panel entry that passes the content to ShareManager's shareToSinaWeibo and provides the
 * default drawable and label used when the XML tag leaves them out.
 */
package com.quavivik.share.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ResourceIds2;
import app.core.ShareContent;
import app.core.ShareManager;

public class WeiboShareItemView extends ShareItemView {

	public WeiboShareItemView(Context context) {
		super(context);
	}
	
	public WeiboShareItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WeiboShareItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void share(Activity activity, ShareContent content) {
		ShareManager.getInstance(activity).shareToSinaWeibo(activity, content);
	}

	@Override
	protected void setIcon(ImageView icon) {
		// Reached only when iconID from the layout attributes was 0, so an XML share_item_icon
		// overrides this drawable.
		icon.setImageResource(ResourceIds2.drawable.xml_hjs_btn_weibo_sina);
	}

	@Override
	protected void setTitle(TextView title) {
		title.setText(ResourceIds2.string.hjs_weibo_sina);
	}

}
