/*
 * Builds a Weibo multi-part message from a ShareContent and sends it through the given
 * IWeiboShareAPI, then reports the outcome to the share listener. produce calls buildMultiMessage
 * and consume calls sendMultiMessage, which casts its argument and so expects what produce
 * returned. The message can carry a media object, a text part and an image part, each filled from
 * the resolved content. callback is the object handed to the listener, held apart from the content
 * passed to the superclass.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.utils.Utility;

final class WeiboMultiMessageTask extends AsyncJob.Task {
	final IWeiboShareAPI weiboApi;
	final Activity activity;
	final ShareContent callback;

	WeiboMultiMessageTask(ShareContent share, Activity activity,
			IWeiboShareAPI weiboApi, ShareContent callback) {
		super(share);
		this.activity = activity;
		this.weiboApi = weiboApi;
		this.callback = callback;
	}

	@Override
	protected void consume(Object request) {
		this.sendMultiMessage((WeiboMultiMessage) request);
	}

	@Override
	protected Object produce(Object data) {
		return this.buildMultiMessage((ShareContent) data);
	}

	protected WeiboMultiMessage buildMultiMessage(ShareContent share) {

		// Overwrites imageUrl on the content object, so the image part below uses the resolved
		// form.
		share.imageUrl = ShareUtil.resolveImageUrl(activity, share.imageUrl);

		WeiboMultiMessage message = new WeiboMultiMessage();

		// The last argument here is false, while WeiboSingleMessageTask passes true. The result
		// also decides whether the link is added to the text.
		message.mediaObject = WeiboShareHelper.buildWeiboObject(activity,
				share, false);

		// A text part is added only when both title and description are present.
		if (!TextUtils.isEmpty(share.shareTitle)
				&& !TextUtils.isEmpty(share.description)) {

			TextObject textObject = new TextObject();
			textObject.identify = Utility.generateGUID();

			textObject.title = share.shareTitle;
			textObject.description = share.description;
			textObject.actionUrl = share.link;

			StringBuilder builder = new StringBuilder();
			builder.append(share.shareTitle).append(" ")
					.append(share.description).append(" ");

			// The link is added only when the media object is not a web page. Title "T",
			// description "D" and link "L" give "T D L " then, and "T D " otherwise.
			if (!(message.mediaObject instanceof WebpageObject)) {
				builder.append(share.link).append(" ");
			}

			textObject.text = builder.toString();
			message.textObject = textObject;
		}

		if (!TextUtils.isEmpty(share.imageUrl)) {
			ImageObject imageObject = new ImageObject();
			imageObject.identify = Utility.generateGUID();

			imageObject.title = !TextUtils.isEmpty(share.shareTitle) ? share.shareTitle
					: "";
			// Both fields depend on the title: with an empty title the image part gets "" for
			// title and for description.
			imageObject.description = !TextUtils.isEmpty(share.shareTitle) ? share.description
					: "";
			imageObject.actionUrl = share.link;
			imageObject.setImageObject(ShareUtil.getImageData(activity,
					share.imageUrl));
			message.imageObject = imageObject;
		}

		return message;
	}

	protected void sendMultiMessage(WeiboMultiMessage multiMessage) {

		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The transaction id is the current millisecond clock as a string.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = multiMessage;

		// When sendRequest returns false, the user sees a toast, the listener gets onShareFail,
		// and the early return keeps onShareSuccess from firing. With no listener set, no callback
		// fires.
		if (!weiboApi.sendRequest(activity, request)) {
			ToastHelper.showToast(activity, R.string.msg_share_fail);

			if (ShareManager.getInstance(activity).getShareListener() != null) {
				ShareManager.getInstance(activity).getShareListener()
						.onShareFail(callback, ShareChannel.CHANNEL_SINA_WEIBO);
			}

			return;
		}

		if (ShareManager.getInstance(activity).getShareListener() != null) {
			ShareManager.getInstance(activity).getShareListener()
					.onShareSuccess(callback, ShareChannel.CHANNEL_SINA_WEIBO);
		}
	}
}
