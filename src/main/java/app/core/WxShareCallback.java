/*
 * Receives WeChat send results for ShareManager, notifies its listener with the content and
 * channel from the current share record, and shows a toast for the outcome.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

import com.quavivik.social.sdk.wx.BaseWXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

class WxShareCallback implements BaseWXEntryActivity.SendMessageHandler {

		final ShareManager shareManager;
		WxShareCallback(ShareManager shareManager)
		{
			this.shareManager = shareManager;
		}
		@Override
		public void onResponse(Context context, SendMessageToWX.Resp response) {

			int result = 0;
			
			// Codes -4 and -2 select the deny and cancel messages and report a failure, and 0
			// reports success. Any other code only shows the unknown message and makes no listener
			// call.
			switch (response.errCode) {
			case -4:
				result = Resources3.string.hjs_errcode_deny;
				if(shareManager.shareListener != null)
					shareManager.shareListener.onShareFail(shareManager.currentShare.getContent(), shareManager.currentShare.getChannel());
				break;
			case -2:
				result = Resources3.string.hjs_errcode_cancel;
				if(shareManager.shareListener != null)
					shareManager.shareListener.onShareFail(shareManager.currentShare.getContent(), shareManager.currentShare.getChannel());
				break;
			case 0:
				result = Resources3.string.hjs_errcode_success;
				if(shareManager.shareListener != null)
					shareManager.shareListener.onShareSuccess(shareManager.currentShare.getContent(), shareManager.currentShare.getChannel());
				break;
			default:
				result = Resources3.string.hjs_errcode_unknown;
				break;
			}
			// The toast is shown for every response, whether or not a listener is set.
			Toast.makeText(context, result, Toast.LENGTH_LONG).show();

		}
		
		@Override
		public void onRequest(Context context, SendMessageToWX.Req request) {
		}
		

	}
