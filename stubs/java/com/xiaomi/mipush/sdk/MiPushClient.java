// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.*), which is not served: only the members this
// project calls. There is no push server: a run delivers a push by sending the SDK's broadcast
// (PushMessageReceiver.ACTION_RECEIVE_MESSAGE) to the app's receiver; aliases and topics are kept on
// the device.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscribe-topic";
    public static final String COMMAND_SET_ACCEPT_TIME = "accept-time";

    private static final List<String> aliases = new ArrayList<String>();
    private static final List<String> topics = new ArrayList<String>();

    /** No push server here, so no registration id is ever assigned. */
    public static void registerPush(Context context, String appId, String appKey) {
        Logger.log("registerPush " + appId);
    }

    public static String getRegId(Context context) {
        return null;
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<String>(aliases);
    }

    public static void setAlias(Context context, String alias, String category) {
        if (!aliases.contains(alias)) {
            aliases.add(alias);
        }
    }

    public static void unsetAlias(Context context, String alias, String category) {
        aliases.remove(alias);
    }

    public static void subscribe(Context context, String topic, String category) {
        if (!topics.contains(topic)) {
            topics.add(topic);
        }
    }
}
