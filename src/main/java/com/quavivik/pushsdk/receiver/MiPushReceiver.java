/*
 * Handles Xiaomi push callbacks. Pass-through messages are turned into a message, from JSON when
 * the content starts with "{" and otherwise from title, description and extras, and sent to
 * MESSAGE_RECEIVE. Successful commands are reported through notifyResult. Register goes to
 * REGISTER_ID and every other reported command goes to SET_SUCCESS. Topic subscribe and
 * unsubscribe also update the comma-separated "tags" string in ShareDatabase, so it tracks the
 * subscribed topics.
 */
package com.quavivik.pushsdk.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.DeviceIds;
import app.core.LogUtils;
import app.core.PushMessageParser;
import app.core.ShareDatabase;

/**
 * 继承自XM提供的抽象PushMessageReceiver，用于接收小米推送
 * 
 * 
 */
public class MiPushReceiver extends PushMessageReceiver {

	private final String TAG = "MiPushReceiver";

	@Override
	public void onReceiveMessage(Context context, MiPushMessage message) {

		LogUtils.info(TAG, "onMessageReceive");
		// Only pass-through messages (value 1) are handled; every other message returns after the
		// log line.
		if (message.getPassThrough() != 1) {
			return;
		}

		LogUtils.info(TAG, "" + message.toString());
		String content = message.getContent();
		LogUtils.debug(TAG, content);
		// Content that starts with "{" is parsed as JSON; any other content is built from title,
		// description and extras, and if the extras are null nothing is sent.
		if (!TextUtils.isEmpty(content) && content.startsWith("{")) {
			DeviceIds.send(context, "com.quavivik.pushsdk.server.MESSAGE_RECEIVE",
					new PushMessageParser().parseMessage(content), true);
		} else {
			Map<String, String> extra = message.getExtra();
			if (extra == null) {
				return;
			}

			DeviceIds.send(context, "com.quavivik.pushsdk.server.MESSAGE_RECEIVE",
					new PushMessageParser().buildMessage(
							message.getTitle(), message.getDescription(), extra), true);
		}
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {

		String cmd = message.getCommand();
		LogUtils.debug(TAG,
				"onCommandResult--" + cmd + "|" + message.getResultCode());
		List<String> arguments = message.getCommandArguments();
		// The first and second command arguments, or null when the list is null or too short.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
				.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
				.get(1) : null);
		if (MiPushClient.COMMAND_REGISTER.equals(cmd)) {
			if (message.getResultCode() == ErrorCode.SUCCESS) {
				// Only registration passes the second argument through; the other commands send
				// "true" as arg2.
				notifyResult(context, "register", cmdArg1, cmdArg2);
			}
		} else if (MiPushClient.COMMAND_SET_ALIAS.equals(cmd)) {
			if (message.getResultCode() == ErrorCode.SUCCESS) {
				notifyResult(context, "set_alias", cmdArg1, "true");
			}
		} else if (MiPushClient.COMMAND_UNSET_ALIAS.equals(cmd)) {
			if (message.getResultCode() == ErrorCode.SUCCESS) {
				notifyResult(context, "unset_alias", cmdArg1, "true");
			}
		} else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(cmd)) {
			if (message.getResultCode() == ErrorCode.SUCCESS) {
				String tags = ShareDatabase.getInstance().getString("tags", "");
				// Appends the topic, unless already present, to the comma-separated list kept under "tags".
				if (TextUtils.isEmpty(tags)) {
					tags = cmdArg1;
				} else if (!("," + tags + ",").contains("," + cmdArg1 + ",")) {
					tags = tags + "," + cmdArg1;
				}
				ShareDatabase.getInstance().putString("tags", tags);
				notifyResult(context, "set_topic", cmdArg1, "true");
			}
		} else if (MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC.equals(cmd)) {
			if (message.getResultCode() == ErrorCode.SUCCESS) {
				String tags = ShareDatabase.getInstance().getString("tags", "");
				Set<String> bssSet = new HashSet<String>();
				Set<String> setSrc = new HashSet<String>();
				Set<String> setRemove = new HashSet<String>();
				// An empty tags string splits to one empty entry, so removing the topic still
				// gives "". The HashSet also drops duplicates and does not keep order, so "a,b,c"
				// minus b may be stored as "c,a".
				String bss[] = tags.split(",");
				for (String bs : bss) {
					setSrc.add(bs);
				}

				setRemove.add(cmdArg1);
				bssSet.clear();
				bssSet.addAll(setSrc);
				bssSet.removeAll(setRemove);

				int count = 0;
				StringBuilder tagSB = new StringBuilder();
				for (String str : bssSet) {
					if (count != 0) {
						tagSB.append(",");
					}
					tagSB.append(str);

					++count;
				}

				ShareDatabase.getInstance().putString("tags",
						tagSB.toString());
				notifyResult(context, "unset_topic", cmdArg1, "true");
			}
		} else if (MiPushClient.COMMAND_SET_ACCEPT_TIME.equals(cmd)) {
			if (message.getResultCode() == ErrorCode.SUCCESS) {
				// accept time results are not reported
			}
		}
	}

	private void notifyResult(Context context, String type, String arg1,
			String arg2) {

		// The log line shows arg2 only when it is non-empty.
		LogUtils.info(TAG, new StringBuilder().append("type:").append(type)
				.append(", arg1:").append(arg1)
				.append(TextUtils.isEmpty(arg2) ? "" : ", arg2" + arg2)
				.toString());

		Map<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		params.put("arg1", arg1);
		// A null or empty arg2 is put as "", so the map always holds all three keys with a type
		// and arg2 value.
		params.put("arg2", TextUtils.isEmpty(arg2) ? "" : arg2);

		// The target action depends only on the type: "register" goes to REGISTER_ID and every
		// other type goes to SET_SUCCESS.
		DeviceIds.send(context, "register".equals(type)
				? "com.quavivik.pushsdk.server.REGISTER_ID"
				: "com.quavivik.pushsdk.server.SET_SUCCESS", params, true);
	}
}
