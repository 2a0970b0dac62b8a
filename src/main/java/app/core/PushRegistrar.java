/*
 * Initialises one push SDK at startup: MiPush when enableMiPush is true and JPush otherwise, then
 * configures ShareDatabase on both paths. init first reads the MiPush id and key from
 * ConfigReader. It throws ApplicationException before any registration if MiPush is requested
 * without them.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * 推送SDK 注册器
 */

public class PushRegistrar {

    private final String logTag = "ApplicationParticipant";

    private String miPushAppId;
    private String miPushAppKey;

    public void init(Context context, boolean enableMiPush, int jPushResId) {
        miPushAppId = ConfigReader.getValue(context, "MIPUSH_APPID");
        miPushAppKey = ConfigReader.getValue(context, "MIPUSH_APPKEY");

        // -1 means there is no JPush properties resource; any other id is loaded even when MiPush
        // is chosen.
        if (jPushResId != -1) {
            PushHelper.loadProperties(context, jPushResId);
        }

        if (enableMiPush) {
            if (TextUtils.isEmpty(miPushAppId)) {
                throw new ApplicationException("Need set what mi push appid.");
            }

            if (TextUtils.isEmpty(miPushAppKey)) {
                throw new ApplicationException("Need set what mi push appkey");
            }
            initMiPush(context);
        } else {
            initJPush(context);
        }

        ShareDatabase.configure(context, null);
    }

    private void initJPush(Context context) {
        PushHelper.enablePushReceiver(context);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);
    }

    private void initMiPush(Context context) {
        // Registration happens only in the process named after the package, while the logger is
        // installed in every process.
        if (isMainProcess(context)) {
            MiPushClient.registerPush(context, miPushAppId, miPushAppKey);
        }

        Logger.setLogger(context, new MiPushLogger(this));
    }

    private boolean isMainProcess(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();

        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();

        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // Both the pid and the name must match, so a secondary process of the same app returns
            // false.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
