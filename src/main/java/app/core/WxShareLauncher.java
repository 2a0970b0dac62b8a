/*
 * Entry points for sharing to a WeChat chat or to the WeChat timeline. Both pass the matching
 * scene to shareWeChat. When ShareConfig reports WeChat available, shareWeChat notifies the share
 * listener and hands a WeChatShareTask to AsyncJob; otherwise it shows a NoWeixinToast on the UI
 * thread.
 */
package app.core;

import android.app.Activity;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * 
 * 微信分享类
 * 
 */
public class WxShareLauncher {
	
	/**
	 * 
	 * 分享给微信好友
	 * <p>Title: shareToFriend</p>
	 * @param activity
	 * @param shareInfo
	 */
	static public void shareToFriend(Activity activity, ShareContent shareInfo){
		shareWeChat(activity, shareInfo, SendMessageToWX.Req.WXSceneSession);
	}
	
	/**
	 * 
	 * 分享到微信朋友圈
	 * <p>Title: shareToCircle</p>
	 * @param activity
	 * @param shareInfo
	 */
	static public void shareToCircle(Activity activity, ShareContent shareInfo){
		shareWeChat(activity, shareInfo, SendMessageToWX.Req.WXSceneTimeline);
	}

	private static boolean shareWeChat(Activity activity, ShareContent share, int scene) {
		if (ShareConfig.isWeixinAvailable(activity)) {
			if (ShareManager.getInstance(activity).getShareListener() != null) {
				// onShare fires before the task is queued. The timeline scene maps to
				// CHANNEL_WX_CIRCLE, and any other scene maps to CHANNEL_WX_FRIEND.
				ShareManager.getInstance(activity).getShareListener().onShare(share, scene == SendMessageToWX.Req.WXSceneTimeline ? 
						ShareChannel.CHANNEL_WX_CIRCLE : ShareChannel.CHANNEL_WX_FRIEND);
			}
			AsyncJob.execute(new WeChatShareTask(share, activity, scene));
			// True means only that the task was handed to AsyncJob, not that the share succeeded.
			return true;
		}
		activity.runOnUiThread(new NoWeixinToast(activity));
		return false;
	}
	
	
	static String appendTimestamp(String text) {
		// Appends the millisecond clock to the text, so "img" becomes "img" followed by digits; a
		// null text yields the digits alone.
		text = text == null ? String.valueOf(System.currentTimeMillis()) : text
				+ System.currentTimeMillis();
		return text;
	}

}
