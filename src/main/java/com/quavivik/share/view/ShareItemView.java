/*
 * Base for the share buttons: each instance inflates one icon-over-title layout into itself, fills
 * the icon and title from XML attributes or, failing those, from subclass hooks, and attaches a
 * click listener built from itself and the context. Subclasses choose the share target by
 * implementing share.
 */
package com.quavivik.share.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ResourceIds2;
import app.core.ShareContent;
import app.core.ShareItemClickListener;

public abstract class ShareItemView extends LinearLayout {
	private ImageView icon;
	private TextView title;
	private ShareContent content;

	public static ShareContent getContent(ShareItemView view) {
		return view.content;
	}
	
	public ShareItemView(Context context) {
		this(context, null, 0);
	}
	
	public ShareItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShareItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// attachToRoot is true, so the inflated children become children of this view and the
		// findViewById calls below can find item_icon and item_title.
		LayoutInflater.from(context).inflate(ResourceIds2.layout.share_item_view, this, true);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);
    	icon = (ImageView) findViewById(ResourceIds2.id.item_icon);
    	title = (TextView) findViewById(ResourceIds2.id.item_title);
    	int iconID = 0;
    	int titleID = 0;
    	String titleStr = null;
    	TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds2.styleable.ShareItemView);
    	int n = a.getIndexCount();
    	for (int i = 0; i < n; i++) {
    		int attr = a.getIndex(i);
    		if (attr == ResourceIds2.styleable.ShareItemView_share_item_icon) {
    			iconID = a.getResourceId(attr, 0);
    		} else if (attr == ResourceIds2.styleable.ShareItemView_share_item_title) {
    			// For share_item_title="Share" the value is literal text, so getResourceId returns
    			// 0 and the string is kept instead; for a @string reference titleID is the id and
    			// titleStr stays null.
    			titleID = a.getResourceId(attr, 0);
    			if (titleID == 0) {
    				titleStr = a.getString(attr);
				}
    		}
    	}
    	// The values are already copied into locals, so the TypedArray can be recycled before they
    	// are applied.
    	a.recycle();
    	if (iconID > 0) {
			icon.setImageResource(iconID);
		} else {
			// These hooks run inside this constructor, before subclass field initializers, so
			// overrides must use only the view passed in.
			setIcon(icon);
		}
    	if (titleID > 0) {
			title.setText(titleID);
		} else if (!TextUtils.isEmpty(titleStr)) {
			title.setText(titleStr);
		} else {
			setTitle(title);
		}
        setOnClickListener(new ShareItemClickListener(this, context));
	}
	
	public abstract void share(Activity activity, ShareContent content);
	
	protected abstract void setIcon(ImageView icon);

	protected abstract void setTitle(TextView title);
}
