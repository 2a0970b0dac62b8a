/*
 * Starts QQ and Qzone shares from an Activity. Each entry point shows the preparing toast and, if
 * a listener is set on ShareManager, tells it the content and channel. It then runs the matching
 * share task through AsyncJob.
 */
package app.core;

import android.app.Activity;

public class ShareHelper {
	// QZONE SHARE

	/**
	 * 分享到QQ空间
	 * 
	 * @param activity Activity
	 * @param content ShareContent
	 */
	public static void shareToQzone(Activity activity, ShareContent content) {
		ToastHelper.show(activity, activity.getString(Resources3.string.msg_share_prepare));
		// The listener is called before the task is handed to AsyncJob, so it receives the content
		// before the task writes the resolved image URL into it.
		if (ShareManager.getInstance(activity).getShareListener() != null) {
			ShareManager.getInstance(activity).getShareListener().onShare(content, ShareChannel.CHANNEL_QQ_ZONE);
		}
		AsyncJob.execute(new QzoneShareTask(content, activity));
	}

	// QQ SHARE

	/**
	 * 分享到QQ好友
	 * 
	 * @param activity Activity
	 * @param content ShareContent
	 */
	public static void shareToQQ(Activity activity, ShareContent content) {
		ToastHelper.show(activity, activity.getString(Resources3.string.msg_share_prepare));
		if (ShareManager.getInstance(activity).getShareListener() != null) {
			ShareManager.getInstance(activity).getShareListener().onShare(content, ShareChannel.CHANNEL_QQ_FRIEND);
		}
		AsyncJob.execute(new QQShareTask(content, activity));
	}
}
