/*
 * Manages push registration for two backends. Devices whose model name starts with "MI" or "HM"
 * use MiPushClient; all others use JPushInterface with a receiver registered at runtime. Aliases
 * and tags go to whichever backend isXiaomi selects, and the stored alias, tags and user id are
 * read from ShareDatabase. uploadPushInfo packs those values, the device id and the registration
 * id into a PushRequest and sends it through PushHelper2. loadProperties fills a shared Properties
 * object from a raw resource.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.quavivik.pushsdk.receiver.JPushReceiver;
import com.quavivik.pushsdk.receiver.JPushTagAliasCallbackImpl;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class PushHelper {

    /**
     * Shared static state: each load attempt replaces it with a new object, and a failed load
     * leaves it null.
     */
    public static Properties properties;

    /**
     * Returns true only when the raw resource is opened and parsed. A missing resource or a read
     * error sets properties to null and returns false. The stream is closed whenever it was
     * opened.
     */
    public static boolean loadProperties(Context context, int resId) {
        InputStream in = null;
        try {
            properties = new Properties();
            in = context.getResources().openRawResource(resId);
            properties.load(in);
            return true;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            properties = null;
        } catch (IOException e) {
            e.printStackTrace();
            properties = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    /**
     * On MiPush devices, registers nothing and returns false. Otherwise registers a new
     * JPushReceiver for the four JPush actions, limited to this package's category, and returns
     * true. Each call registers another receiver.
     */
    public static boolean enablePushReceiver(Context context) {
        boolean ret = true;
        if (isXiaomi()) {
            ret = false;
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("cn.jpush.android.intent.REGISTRATION");
            intentFilter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
            intentFilter.addAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
            intentFilter.addAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
            intentFilter.addCategory(context.getPackageName());

            JPushReceiver pushReceiver = new JPushReceiver();
            context.registerReceiver(pushReceiver, intentFilter);
        }
        return ret;
    }

    /**
     * On MiPush devices every existing alias is removed first. The new alias is then set by
     * SetAliasTask after a 100 ms delay on a one-off Timer thread. The wrapper cancels that timer
     * in a finally block, so its thread ends even if the task throws.
     */
    public static void resetAlias(Context context, String alias) {
        if (isXiaomi()) {
            //MiPush，需要先清除别名
            List<String> oldAliasList = MiPushClient.getAllAlias(context);
            for (String oldAlias : oldAliasList) {
                MiPushClient.unsetAlias(context, oldAlias, null);
            }
        }
        //小米和极光都要延时设置别名
        final Timer timer = new Timer();
        final TimerTask task = new SetAliasTask(alias, context);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 100);
    }

    /**
     * JPush clears the alias by setting an empty one; MiPush unsets every alias it currently
     * reports.
     */
    public static void clearAlias(Context context) {
        if (!isXiaomi()) {
            JPushTagAliasCallbackImpl jPushTagAliasCallback = new JPushTagAliasCallbackImpl(context);
            jPushTagAliasCallback.setAlias("");
            JPushInterface.setAlias(context, "", jPushTagAliasCallback);
        } else {
            List<String> oldAliasList = MiPushClient.getAllAlias(context);
            for (String oldAlias : oldAliasList) {
                MiPushClient.unsetAlias(context, oldAlias, null);
            }
        }
    }

    /**
     * @param target 是否需要使用加密后的密文
     */
    public static String getAlias(Context context, boolean target) {
        // On MiPush, an empty alias list gives "". With target set, the first registered alias is
        // returned when it is non-empty; otherwise the stored alias is returned. On JPush the
        // stored alias is returned, hashed with md5Hex16Short when target is true.
        if (isXiaomi()) {
            List<String> allAliasList = MiPushClient.getAllAlias(context);
            if (allAliasList != null && allAliasList.size() > 0) {
                String alias = allAliasList.get(0);
                if (target && !TextUtils.isEmpty(alias)) {
                    return alias;
                }
                return ShareDatabase.getInstance().getString("alias", "");
            } else {
                return "";
            }
        } else {
            String alias = ShareDatabase.getInstance().getString("alias", "");
            if (target) {
                alias = CryptoUtils.Md5Utils.md5Hex16Short(alias);
            }
            return alias;
        }
    }

    /**
     * Returns false for empty input. Otherwise merges the stored comma-separated tags with the new
     * ones into one set, so duplicates collapse: stored "a,b" and new "b,c" give {a, b, c}. MiPush
     * then subscribes to each tag in turn. JPush keeps only the tags that filterValidTags returns
     * and sends them in one call.
     */
    public static boolean setTags(Context context, String newTags) {
        //不覆盖历史用户的tag",合并前后用户的tag
        if (TextUtils.isEmpty(newTags)) return false;

        String oldTags = ShareDatabase.getInstance().getString("tags", "");

        Set<String> filterTags = new HashSet<String>();
        Set<String> oldTagSet = new HashSet<String>();
        Set<String> newTagSet = new HashSet<String>();

        // Skipped when nothing is stored, because splitting an empty string would add an empty tag
        // to the set.
        if (!TextUtils.isEmpty(oldTags)) {//历史tag不为空
            String[] oldTagsArray = oldTags.split(",");
            for (String tag : oldTagsArray) {
                oldTagSet.add(tag);
            }
        }

        String[] newTagsArray = newTags.split(",");
        for (String tag : newTagsArray) {
            newTagSet.add(tag);
        }

        filterTags.clear();

        filterTags.addAll(oldTagSet);
        filterTags.addAll(newTagSet);

        if (isXiaomi()) {
            for (String tag : filterTags) {
                MiPushClient.subscribe(context, tag, null);
            }
        } else {
            JPushTagAliasCallbackImpl jPushTagAliasCallback = new JPushTagAliasCallbackImpl(context);

            Set<String> mFilterTags = JPushInterface.filterValidTags(filterTags);
            jPushTagAliasCallback.setTags(mFilterTags);
            JPushInterface.setTags(context, mFilterTags, jPushTagAliasCallback);
        }

        oldTagSet.clear();
        newTagSet.clear();

        return true;
    }

    /**
     * Joins the builder's tags with commas and delegates to the string overload.
     */
    public static boolean setTags(Context context, TagBuilder tagBuilder) {
        return setTags(context, tagBuilder.build());
    }

    public static String getTags() {
        return ShareDatabase.getInstance().getString("tags", "");
    }

    /**
     * Any exception thrown while building or sending the request is printed and swallowed.
     */
    public static void uploadPushInfo(Context context, String alias, String reportType) {
        try {
            String deviceId = DeviceInfoUtils.getHashedId(context);

            PushRequest data = new PushRequest();
            data.setAlias(alias);
            data.setAppId(context.getPackageName());
            data.setDeviceId(deviceId);
            // The platform field uses the same model-name check as the rest of this class.
            data.setPlatform(isXiaomi() ? PushRequest.PushPlatform.MIUI : PushRequest.PushPlatform.ANDROID);
            data.addTags(getTags(), ",");
            data.setRegistrationId(getRegId(context));
            data.setReportType(reportType);
            // The token is md5Hex16Short of the device id plus the alias, or of the device id plus
            // the package name when the alias is empty.
            data.setToken(CryptoUtils.Md5Utils.md5Hex16Short(!TextUtils.isEmpty(alias) ? (deviceId + alias) : (deviceId + context.getPackageName())));

            PushHelper2.sendRegistration(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getRegId(Context context) {
        return isXiaomi() ? MiPushClient.getRegId(context) : JPushInterface.getRegistrationID(context);
    }

    /**
     * Decided only by the prefix of Build.MODEL: any model beginning with "MI" or "HM" counts,
     * whatever the manufacturer.
     */
    public static boolean isXiaomi() {
        return Build.MODEL.startsWith("MI") || Build.MODEL.startsWith("HM");
    }

    public static String getUserId() {
        return ShareDatabase.getInstance().getString("user_id", "");
    }

    /**
     * Builds a comma-separated tag string. Example: addTags("1.2", "", "x", null, null, null)
     * builds "1_2,x", because empty or null tags are skipped and dots become underscores.
     */
    public static class TagBuilder {
        private StringBuilder builder = new StringBuilder();

        private void appendTag(String tag) {
            if (!TextUtils.isEmpty(tag)) {
                if (tag.contains(".")) {
                    tag = tag.replace(".", "_");
                }
                addSegment(tag);
            }
        }

        public final TagBuilder addTags(String tag1, String tag2, String tag3, String tag4, String tag5, String tag6) {
            appendTag(tag1);
            appendTag(tag2);
            appendTag(tag3);
            appendTag(tag4);
            appendTag(tag5);
            appendTag(tag6);
            return this;
        }

        /**
         * Appends the segment as given, with no empty check and no dot replacement, and puts a
         * comma before it unless it is the first.
         */
        public TagBuilder addSegment(String segment) {
            if (builder.length() > 0) builder.append(",");
            builder.append(segment);
            return this;
        }

        public String build() {
            return builder.toString();
        }
    }
}
