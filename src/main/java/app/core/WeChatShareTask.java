/*
 * Turns a ShareContent into a WeChat SendMessageToWX request and sends it through the API from
 * ShareConfig.getWxApi. As an AsyncJob.Task it builds the request in produce and sends it in
 * consume. consume casts its argument to the request type, so it expects the object that produce
 * returned. buildRequest picks one media kind (music, video, web page, image or text) from the
 * content, and it uses that kind as the prefix of the transaction id.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXMusicObject;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

final class WeChatShareTask extends AsyncJob.Task {

	final Activity activity;

	/**
	 * Copied into req.scene; WxShareLauncher passes the chat-session or timeline scene.
	 */
	final int scene;

	WeChatShareTask(ShareContent share, Activity activity, int scene) {
		super(share);
		this.activity = activity;
		this.scene = scene;
	}

	@Override
	protected void consume(Object request) {
		this.sendRequest((SendMessageToWX.Req) request);
	}

	@Override
	protected Object produce(Object data) {
		return this.buildRequest((ShareContent) data);
	}

	protected SendMessageToWX.Req buildRequest(ShareContent share) {

		// Overwrites the field on the shared object itself, so the local-file test and the
		// thumbnail below use the resolved URL.
		share.imageUrl = ShareUtil.resolveImageUrl(activity, share.imageUrl);

		String type = null;
		WXMediaMessage.IMediaObject mediaObject = null;
		WXMediaMessage wxMsg = new WXMediaMessage();

		if (share.shareMedia instanceof AudioMedia) {

			type = "music";

			WXMusicObject musicObj = new WXMusicObject();
			musicObj.musicUrl = ((AudioMedia) share.shareMedia).audioUrl;

			mediaObject = musicObj;

		} else if (share.shareMedia instanceof VideoMedia) {

			type = "video";

			WXVideoObject videoObj = new WXVideoObject();
			videoObj.videoUrl = ((VideoMedia) share.shareMedia).videoUrl;

			mediaObject = videoObj;

		} else {

			// A link takes precedence over the image-only and text branches.
			if (!TextUtils.isEmpty(share.link)) {

				type = "webpage";

				WXWebpageObject webObj = new WXWebpageObject();

				webObj.webpageUrl = share.link;

				mediaObject = webObj;

			} else if (TextUtils.isEmpty(share.shareTitle)
					&& TextUtils.isEmpty(share.description)
					&& !TextUtils.isEmpty(share.imageUrl)) {

				// Image-only content goes out as an image when the file is local, and otherwise as
				// a web page pointing at the image URL.
				if (ShareUtil.isLocalFile(share.imageUrl)) {

					type = "img";

					WXImageObject imgObj = new WXImageObject();
					imgObj.imagePath = share.imageUrl;

					mediaObject = imgObj;

				} else {

					type = "webpage";

					WXWebpageObject webObj = new WXWebpageObject();

					webObj.webpageUrl = share.imageUrl;

					mediaObject = webObj;
				}

			} else if (!TextUtils.isEmpty(share.shareTitle)
					&& !TextUtils.isEmpty(share.description)
					&& !TextUtils.isEmpty(share.imageUrl)) {

				// With title, description and image all present and no link, the page shared is
				// ShareManager.homeUrl.
				type = "webpage";

				WXWebpageObject webObj = new WXWebpageObject();

				webObj.webpageUrl = ShareManager.homeUrl;

				mediaObject = webObj;
			} else {

				// Every other combination becomes text. Title "T" with description "D" gives "T D
				// ", and an empty title is replaced by appName.
				type = "text";

				WXTextObject textObj = new WXTextObject();

				textObj.text = "";

				if (!TextUtils.isEmpty(share.shareTitle)) {
					textObj.text += share.shareTitle;
				} else {
					textObj.text += ShareManager.appName;
				}

				if (!TextUtils.isEmpty(share.description)) {
					textObj.text += " " + share.description + " ";
				}

				mediaObject = textObj;
			}
		}

		boolean isImage = type.equals("img") ? true : false;

		wxMsg.mediaObject = mediaObject;

		// The title falls back to appName, as it does in the text branch.
		wxMsg.title = TextUtils.isEmpty(share.shareTitle) ? ShareManager.appName
				: share.shareTitle;
		wxMsg.description = share.description;

		if (!TextUtils.isEmpty(share.imageUrl)) {

			// Image shares get a 480x480 thumbnail; all other kinds get 360x360.
			int width = isImage ? 480 : 360;
			int height = isImage ? 480 : 360;

			wxMsg.thumbData = (ShareUtil.getThumbData(activity, share, width,
					height));
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.scene = scene;
		// The transaction id is the type name followed by the millisecond clock, such as "text"
		// plus that number.
		req.transaction = WxShareLauncher.appendTimestamp(type);
		req.message = wxMsg;

		return req;
	}

	protected void sendRequest(SendMessageToWX.Req req) {
		// Sends through the WeChat API for this activity; the result of sendReq is not checked.
		ShareConfig.getWxApi(activity).sendReq(req);
	}
}
