/*
 * Handles push SDK broadcasts by action. Registration and set-success events are only logged or
 * read, a received message becomes a system notification that opens the start-up screen, and a
 * notification tap is logged. Any other action is ignored.
 */
package com.quavivik.box.broadcastReciever;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quavivik.box.R;
import com.quavivik.box.ui.StartUpActivity;
import com.quavivik.pushsdk.model.QuavivikPushMessage;
import com.quavivik.pushsdk.receiver.PushSdkReceiver;

import app.core.Logger2;
import app.core.NotificationHelper;

public class MainBroadCast extends PushSdkReceiver {
	@Override
	public void onSdkReceive(Context context, Intent intent) {
		Logger2.info("onSdkReceive", "receive Broadcast");
		// The registration branch only logs the token, the "isMi" flag and the type; nothing is
		// stored.
		if ("com.quavivik.pushsdk.receive.REGISTER_ID".equals(intent.getAction())) {
			String codeToken = intent.getStringExtra("register_id");
			boolean isMi = intent.getBooleanExtra("isMi", false);
			String type = intent.getStringExtra("type");
			Logger2.info("onSdkReceive", "show ........" + codeToken+", isMi:"+isMi+", type:"+type);
			 
		} else if ("com.quavivik.pushsdk.receive.MESSAGE_RECEIVE".equals(intent.getAction())) {
			Logger2.info("onSdkReceive","message receive");
			// This branch reads its type from "arg1" rather than "type". The message must be
			// present, because toString is called on it below without a null check.
			QuavivikPushMessage pushMessage = intent.getParcelableExtra("extra");
			boolean isMi = intent.getBooleanExtra("isMi", false);
			String type = intent.getStringExtra("arg1");
			Logger2.info("onSdkReceive","isMe"+isMi+"-"+type);
			Logger2.info("onSdkReceive", "shwo ......."+ pushMessage.toString());
			
			
			// FLAG_ACTIVITY_NEW_TASK is required because a receiver context has no activity task
			// to start the screen in.
			Intent intent2 = new Intent(context,StartUpActivity.class);
			intent2.setAction("WelcomeActivity");
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The request code is the app-name resource id, the same for every message, so
			// FLAG_UPDATE_CURRENT makes each notification reuse and refresh one shared
			// PendingIntent.
			PendingIntent pendingIntent=PendingIntent.getActivity(context,R.string.app_name, 
									intent2, PendingIntent.FLAG_UPDATE_CURRENT);
			
			NotificationHelper.builder(R.drawable.ic_launcher, context.getResources().getString(R.string.app_name),
					pushMessage.toString())
					.setContentIntent(pendingIntent)
					.setSound(QuavivikPushMessage.Flags.DEFAULT_ALL)
					.setExtra(pushMessage)
					.build()
					.show(context, NotificationHelper.Style.AUTO);
			
		} else if ("com.quavivik.pushsdk.receive.SET_SUCCESS".equals(intent.getAction())) {
			Logger2.info("onSdkReceive", "show ........ set success");
			boolean isMi = intent.getBooleanExtra("isMi", false);
			String type = intent.getStringExtra("type");
			String arg1 = intent.getStringExtra("arg1");
			String arg2 = intent.getStringExtra("arg2");
			
		} else if ("com.quavivik.pushsdk.receive.OPENED".equals(intent.getAction())) {
			QuavivikPushMessage pushMessage = intent.getParcelableExtra("extra");
			int notificationId = intent.getIntExtra("notification_id",-1);
			Logger2.info("onSdkReceive", "show... click notify" + notificationId + "--" + (pushMessage == null ? "" : pushMessage.toString()));
		} 
	}
}
