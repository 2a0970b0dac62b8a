/*
 * Turns a ShareContent into a Bundle of QQ share parameters and sends it through the Tencent API
 * from ShareConfig. produce casts its input to ShareContent and returns the Bundle from
 * buildQQParams. consume casts its input back to a Bundle and sends it, so it expects the kind of
 * value produce returns. The activity resolves the image and hosts the share, with a
 * QQShareListener made for it.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavivik.share.QQShareListener;

final class QQShareTask extends AsyncJob.Task {
	final Activity activity;

	QQShareTask(ShareContent content, Activity activity) {
		super(content);
		this.activity = activity;
	}

	@Override
	protected void consume(Object value) {
		Bundle params = (Bundle) value;
		sendToQQ(params);
	}

	@Override
	protected Object produce(Object value) {
		Bundle params = buildQQParams((ShareContent) value);
		return params;
	}

	protected Bundle buildQQParams(ShareContent content) {
		Bundle params = new Bundle();

		String shareImageUrl = ShareUtil.resolveImageUrl(activity, content.imageUrl);
		// The resolved image URL is written back into content, so the caller's object changes and
		// the local-file check below sees the resolved value.
		content.imageUrl = shareImageUrl;

		// A link that is not a URL falls back to ShareManager.homeUrl, and an empty title falls
		// back to ShareManager.appName.
		String targetUrl = ShareUtil.isUrl(content.link) ? content.link : ShareManager.homeUrl;
		String title = TextUtils.isEmpty(content.shareTitle) ? ShareManager.appName : content.shareTitle;

		// An empty resolved URL becomes ShareManager.appHost; this value is only used by non-local
		// shares, since the local branch puts imageLocalUrl instead.
		String imageUrl = TextUtils.isEmpty(content.imageUrl) ? ShareManager.appHost : content.imageUrl;
		// 分享类型：1 默认，2 音频，5 本地图片
		int key = 1;
		// 分享图片
		if (ShareUtil.isImageShare(content) && ShareUtil.isLocalFile(content.imageUrl)) {
			key = 5;
			params.putInt("req_type", key);
			params.putString("title", title);
			params.putString("targetUrl", targetUrl);
			params.putString("summary", content.description);
			params.putString("imageLocalUrl", content.imageUrl);
			// 分享音频
		} else if (content.shareMedia instanceof AudioMedia) {
			key = 2;
			params.putInt("req_type", key);
			params.putString("audio_url", ((AudioMedia) content.shareMedia).audioUrl);
			// 分享视频
		} else if (content.shareMedia instanceof VideoMedia) {
			key = 1;
			params.putInt("req_type", key);
			// For video, the video URL replaces the target URL that is put below.
			targetUrl = ((VideoMedia) content.shareMedia).videoUrl;
		}

		// Audio, video and plain shares all get title, targetUrl, summary and imageUrl here, and
		// audio keeps the link or home URL as its target.
		if (key != 5) {
			params.putString("title", title);
			params.putString("targetUrl", targetUrl);
			params.putString("summary", content.description);
			params.putString("imageUrl", imageUrl);
		}

		return params;
	}

	protected void sendToQQ(Bundle params) {
		ShareConfig.getTencent(activity).shareToQQ(activity, params, new QQShareListener(activity));
	}
}
