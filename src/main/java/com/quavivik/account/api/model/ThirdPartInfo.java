package com.quavivik.account.api.model;

import android.content.Context;

import java.io.Serializable;

import app.core.Platform;
import app.core.ShareConfig;

/**
 * A third-party platform as the login page names it ("qq", "weibo", "wechat") and as the app
 * numbers it (app.core.Platform).
 */
public class ThirdPartInfo implements Serializable {

    public static String getPlatformName(int platformValue) {
        switch (Platform.valueOf(platformValue)) {
            case PLATFORM_QQ:
                return "qq";
            case PLATFORM_SINA:
                return "weibo";
            case PLATFORM_WEIXIN:
                return "wechat";
            default:
                return "";
        }
    }

    public static int getValue(String platformName) {
        if ("qq".equals(platformName)) {
            return Platform.PLATFORM_QQ.getValue();
        } else if ("weibo".equals(platformName)) {
            return Platform.PLATFORM_SINA.getValue();
        } else if ("wechat".equals(platformName)) {
            return Platform.PLATFORM_WEIXIN.getValue();
        }
        return Platform.PLATFORM_NULL.getValue();
    }

    public static String getAppID(Context context, int platformValue) {
        switch (Platform.valueOf(platformValue)) {
            case PLATFORM_QQ:
                return ShareConfig.getQqKey(context);
            case PLATFORM_SINA:
                return ShareConfig.getWeiboKey(context);
            case PLATFORM_WEIXIN:
                return ShareConfig.getWeixinKey(context);
            default:
                return "";
        }
    }
}
