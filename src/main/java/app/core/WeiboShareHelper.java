/*
 * Shares ShareContent to Sina Weibo through the Weibo SDK. shareToWeibo creates and registers an
 * API object and checks that the Weibo app is installed and supports sharing. It then notifies the
 * ShareManager listener and runs a single-message or multi-message task through AsyncJob.
 * buildWeiboObject, also reached through access$2400, turns the content into a music, video or
 * webpage object. A missing app or missing support is only reported by a toast.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.MusicObject;
import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.LogUtil;
import com.sina.weibo.sdk.utils.Utility;

public class WeiboShareHelper {

	/**
	 * Forwards to buildWeiboObject unchanged.
	 */
	static BaseMediaObject access$2400(Activity activity, ShareContent content, boolean share) {
		return buildWeiboObject(activity, content, share);
	}

	/** 创建微博API接口类 */
	public static IWeiboShareAPI createWeiboApi(Context context) {
		// The application context is passed to the SDK instead of the caller's context, and the
		// app key comes from ShareConfig.
		IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(context.getApplicationContext(),
			ShareConfig.getWeiboKey(context));
		// Registration runs on every creation, so each share call registers again.
		api.registerApp();
		return api;
	}

	/**
	 * 分享到新浪微博
	 * 
	 * @param activity Activity
	 * @param content ShareContent
	 */
	public static void shareToWeibo(Activity activity, ShareContent content) {
		// Turns on the Weibo SDK's own logging before any SDK call.
		LogUtil.enableLog();
		ToastHelper.show(activity, activity.getString(Resources3.string.msg_share_prepare));
		IWeiboShareAPI api = createWeiboApi(activity);
		if (api.isWeiboAppInstalled()) {
			if (api.isWeiboAppSupportAPI()) {
				// The listener is notified only after the app passes both checks, so failed
				// attempts are not reported to it.
				if (ShareManager.getInstance(activity).getShareListener() != null) {
					ShareManager.getInstance(activity).getShareListener().onShare(content, ShareChannel.CHANNEL_SINA_WEIBO);
				}
				// Example: support level 10351 with a title and an image goes multi-message, while
				// any level below 10351 always goes single-message.
				if (api.getWeiboAppSupportAPI() >= 10351) {
					// Multi-message needs a title plus an image or media; an empty title, or no
					// image and no media, falls back to single-message.
					if ((TextUtils.isEmpty(content.imageUrl) && content.shareMedia == null)
						|| TextUtils.isEmpty(content.shareTitle)) {
						shareLegacy(api, activity, content);
					} else {
						shareMultiMessage(api, activity, content);
					}
				} else {
					shareLegacy(api, activity, content);
				}
			} else {
				ToastHelper.show(activity, Resources3.string.msg_weibo_app_no_share_function);
			}
		} else {
			ToastHelper.show(activity, Resources3.string.hjs_no_weibo_sina);
		}
	}

	private static void shareLegacy(IWeiboShareAPI api, final Activity activity, final ShareContent content) {
		AsyncJob.execute(new WeiboSingleMessageTask(content, activity, api, content));
	}

	static BaseMediaObject buildWeiboObject(Activity activity, ShareContent content, boolean share) {
		BaseMediaObject mediaObject = null;
		// The media type decides the object: AudioMedia gives a MusicObject, VideoMedia gives a
		// VideoObject, and anything else, including null, gives a WebpageObject.
		if (content.shareMedia instanceof AudioMedia) {
			MusicObject object = new MusicObject();
			object.identify = Utility.generateGUID();
			// When share is false, title and description are left as empty strings.
			object.title = share ? content.shareTitle : "";
			object.description = share ? content.description : "";
			object.h5Url = content.link;
			object.defaultText = content.shareTitle + " " + content.description + " " + content.link;
			if (!TextUtils.isEmpty(content.imageUrl)) {
				// A 240 by 240 thumbnail is built only when an image URL is set.
				object.thumbData = ShareUtil.createThumbData(activity, content, 240, 240);
			}
			String audioUrl = ((AudioMedia) content.shareMedia).audioUrl;
			// The same audio URL serves as the action, normal and HD data URL.
			object.actionUrl = audioUrl;
			object.dataUrl = audioUrl;
			object.dataHdUrl = audioUrl;
			object.duration = ((AudioMedia) content.shareMedia).duration;
			mediaObject = object;
		} else if (content.shareMedia instanceof VideoMedia) {
			VideoObject object = new VideoObject();
			object.identify = Utility.generateGUID();
			object.title = share ? content.shareTitle : "";
			object.description = share ? content.description : "";
			object.h5Url = content.link;
			object.defaultText = content.shareTitle + " " + content.description + " " + content.link;
			if (!TextUtils.isEmpty(content.imageUrl)) {
				object.thumbData = ShareUtil.createThumbData(activity, content, 240, 240);
			}
			String videoUrl = ((VideoMedia) content.shareMedia).videoUrl;
			object.actionUrl = videoUrl;
			object.dataUrl = videoUrl;
			object.dataHdUrl = videoUrl;
			// Duration is copied from the media; VideoMedia defaults it to 1.
			object.duration = ((VideoMedia) content.shareMedia).duration;
			mediaObject = object;
		} else {
			WebpageObject object = new WebpageObject();
			object.identify = Utility.generateGUID();
			object.title = share ? content.shareTitle : "";
			object.description = share ? content.description : "";
			// Unlike audio and video, the webpage object uses the share link as its action URL.
			object.actionUrl = content.link;
			// Default text adds the title and the description only when non-empty, each followed
			// by a space, and adds the link only when all three are non-empty; for example, title
			// A, an empty description and link L give "A ".
			StringBuilder sb = new StringBuilder();
			if (!TextUtils.isEmpty(content.shareTitle)) {
				sb.append(content.shareTitle).append(" ");
			}
			if (!TextUtils.isEmpty(content.description)) {
				sb.append(content.description).append(" ");
			}
			if (!(TextUtils.isEmpty(content.shareTitle) || TextUtils.isEmpty(content.description) || TextUtils
				.isEmpty(content.link))) {
				sb.append(content.link);
			}
			object.defaultText = sb.toString();
			if (!TextUtils.isEmpty(content.imageUrl)) {
				object.thumbData = ShareUtil.createThumbData(activity, content, 240, 240);
			}
			mediaObject = object;
		}
		return mediaObject;
	}

	private static void shareMultiMessage(IWeiboShareAPI api, final Activity activity, final ShareContent content) {
		AsyncJob.execute(new WeiboMultiMessageTask(content, activity, api, content));
	}

}
