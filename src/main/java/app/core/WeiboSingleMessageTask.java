/*
 * Builds a single-part Weibo message from a ShareContent and sends it through the given
 * IWeiboShareAPI, then reports the outcome to the share listener. produce calls buildMessage and
 * consume calls sendMessage, which casts its argument and so expects what produce returned. Audio
 * and video go to WeiboShareHelper. Image-only content becomes an image object, and anything else
 * becomes a text object with an optional thumbnail.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.utils.Utility;

final class WeiboSingleMessageTask extends AsyncJob.Task {

	final IWeiboShareAPI weiboApi;

	final Activity activity;

	final ShareContent callback;

	WeiboSingleMessageTask(ShareContent share, Activity activity,
			IWeiboShareAPI weiboApi, ShareContent callback) {
		super(share);
		this.activity = activity;
		this.weiboApi = weiboApi;
		this.callback = callback;
	}

	@Override
	protected void consume(Object request) {
		this.sendMessage(((WeiboMessage) request));
	}

	@Override
	protected Object produce(Object data) {
		return this.buildMessage(((ShareContent) data));
	}

	protected WeiboMessage buildMessage(ShareContent share) {

		// Overwrites imageUrl on the content object before the image checks below read it.
		share.imageUrl = ShareUtil.resolveImageUrl(activity, share.imageUrl);

		WeiboMessage message = new WeiboMessage();
		// Audio and video take the same path, with true as the helper's last argument.
		if (share.shareMedia instanceof AudioMedia) {

			message.mediaObject = WeiboShareHelper.buildWeiboObject(activity,
					share, true);

		} else if (share.shareMedia instanceof VideoMedia) {

			message.mediaObject = WeiboShareHelper.buildWeiboObject(activity,
					share, true);

		} else {

			// Image-only content: the image is attached with an empty title and description, and
			// its own URL as the action URL.
			if (TextUtils.isEmpty(share.shareTitle)
					&& TextUtils.isEmpty(share.description)
					&& !TextUtils.isEmpty(share.imageUrl)) {

				ImageObject imageObj = new ImageObject();
				imageObj.identify = Utility.generateGUID();
				imageObj.title = "";

				imageObj.description = "";

				imageObj.setImageObject(ShareUtil.getImageData(activity,
						share.imageUrl));
				imageObj.actionUrl = share.imageUrl;

				message.mediaObject = imageObj;

			} else {

				TextObject textObject = new TextObject();
				textObject.identify = Utility.generateGUID();

				textObject.title = !TextUtils.isEmpty(share.shareTitle) ? share.shareTitle
						: "";

				textObject.description = !TextUtils
						.isEmpty(share.description) ? share.description : "";
				textObject.actionUrl = share.link;

				// A 240x240 thumbnail is added only when an image URL is present.
				if (!TextUtils.isEmpty(share.imageUrl)) {
					textObject.thumbData = (ShareUtil.getThumbData(activity,
							share, 240, 240));
				}

				StringBuilder builder = new StringBuilder();

				if (!TextUtils.isEmpty(share.shareTitle)) {
					builder.append(share.shareTitle).append(" ");
				}

				if (!TextUtils.isEmpty(share.description)) {
					builder.append(share.description).append(" ");
				}

				// The link is added only when there is a description. Title "T", description "D"
				// and link "L" give "T D L", while title "T" with link "L" and no description
				// gives "T ".
				if (!TextUtils.isEmpty(share.description)
						&& !TextUtils.isEmpty(share.link)) {
					builder.append(share.link);
				}

				textObject.text = builder.toString();
				message.mediaObject = textObject;
			}
		}

		return message;
	}

	protected void sendMessage(WeiboMessage message) {

		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// The transaction id is the current millisecond clock as a string.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = message;

		// On failure the user sees a toast and the listener gets onShareFail. The return keeps
		// onShareSuccess from also firing.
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
