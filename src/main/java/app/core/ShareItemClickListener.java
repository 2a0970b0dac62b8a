/*
 * Forwards a click to the ShareItemView's share method with the stored context and the view's
 * content, and ignores clicks while that content is null.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quavivik.share.view.ShareItemView;

public class ShareItemClickListener implements View.OnClickListener {

	final ShareItemView itemView;
	final Context context;

	public ShareItemClickListener(ShareItemView itemView, Context context) {
		this.itemView = itemView;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (ShareItemView.getContent(itemView) != null) {
			// The cast throws ClassCastException if the listener was built with a context that is
			// not an Activity.
			itemView.share((Activity) context, ShareItemView.getContent(itemView));
		}
	}

}
