package app.core;

import android.content.Context;

import com.quavivik.pushsdk.receiver.JPushTagAliasCallbackImpl;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.TimerTask;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets the push alias: the SDK gets the md5Hex16Short form of the user id, the plain one is kept
 * (PushHelper.getAlias reads both forms).
 */
class SetAliasTask extends TimerTask {

	final String alias;

	final Context context;

	SetAliasTask(String alias, Context context) {
		this.alias = alias;
		this.context = context;
	}

	@Override
	public void run() {
		String target = CryptoUtils.Md5Utils.md5Hex16Short(alias);
		if (PushHelper.isXiaomi()) {
			ShareDatabase.getInstance().putString("alias", alias);
			MiPushClient.setAlias(context, target, null);
		} else {
			JPushTagAliasCallbackImpl callback = new JPushTagAliasCallbackImpl(context);
			callback.setAlias(alias);
			JPushInterface.setAlias(context, target, callback);
		}
	}
}
