/*
 * Builds a Bundle of Qzone share parameters from a ShareContent and sends it through the Tencent
 * API from ShareConfig with a QZoneShareListener. produce casts its input to ShareContent and
 * returns the Bundle from buildQzoneParams; consume casts its input to a Bundle and sends it.
 * Every share uses request type 1, and the image goes in a one-item list.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavivik.share.QZoneShareListener;

import java.util.ArrayList;

final class QzoneShareTask extends AsyncJob.Task {
	final Activity activity;

	QzoneShareTask(ShareContent content, Activity activity) {
		super(content);
		this.activity = activity;
	}

	@Override
	protected void consume(Object value) {
		Bundle params = (Bundle) value;
		sendToQzone(params);
	}

	@Override
	protected Object produce(Object value) {
		Bundle params = buildQzoneParams((ShareContent) value);
		return params;
	}

	protected Bundle buildQzoneParams(ShareContent content) {
		Bundle params = new Bundle();

		String shareImageUrl = ShareUtil.resolveImageUrl(activity, content.imageUrl);
		// Writes the resolved image URL back into content, changing the caller's object.
		content.imageUrl = shareImageUrl;

		params.putInt("req_type", 1);
		params.putString("title",
			TextUtils.isEmpty(content.shareTitle) ? ShareManager.appName : content.shareTitle);
		params.putString("summary",
			TextUtils.isEmpty(content.description) ? " " : content.description);
		String targetUrl = content.link;
		// An audio or video URL takes precedence over the link as the target.
		if (content.shareMedia instanceof AudioMedia) {
			targetUrl = ((AudioMedia) content.shareMedia).audioUrl;
		} else if (content.shareMedia instanceof VideoMedia) {
			targetUrl = ((VideoMedia) content.shareMedia).videoUrl;
		}
		if (!ShareUtil.isUrl(targetUrl)) {
			// Fallback example: an empty title and description together with an image URL make the
			// image the target; otherwise ShareManager.homeUrl is used.
			boolean shareImage = TextUtils.isEmpty(content.shareTitle) && TextUtils.isEmpty(content.description)
				&& ShareUtil.isUrl(content.imageUrl);
			targetUrl = shareImage ? content.imageUrl : ShareManager.homeUrl;
		}
		params.putString("targetUrl", targetUrl);
		ArrayList<String> imgs = new ArrayList<String>();
		// The list always holds one entry, which is ShareManager.appHost when no image is set.
		imgs.add(TextUtils.isEmpty(content.imageUrl) ? ShareManager.appHost : content.imageUrl);
		params.putStringArrayList("imageUrl", imgs);
		return params;
	}

	protected void sendToQzone(Bundle params) {
		ShareConfig.getTencent(activity).shareToQzone(activity, params, new QZoneShareListener(activity));
	}
}
