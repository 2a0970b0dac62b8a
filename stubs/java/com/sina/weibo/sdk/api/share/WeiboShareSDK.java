// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: only the members this project
// calls. Requests go to the Weibo app (package com.sina.weibo) when it is installed; without it the
// calls answer as the SDK does when Weibo is missing.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.utils.Utility;

/**
 * sendRequest starts the Weibo app with the request in the extra "_weibo_request".
 */
public final class WeiboShareSDK {
    /** The share API level this stand-in reports for an installed Weibo app. */
    public static final int SUPPORTED_API = 10351;

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new Api(context, appKey);
    }

    private static final class Api implements IWeiboShareAPI {
        private final Context context;
        private final String appKey;

        Api(Context context, String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        @Override
        public boolean registerApp() {
            return isWeiboAppInstalled();
        }

        @Override
        public boolean isWeiboAppInstalled() {
            return Utility.isWeiboInstalled(context);
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return getWeiboAppSupportAPI() > 0;
        }

        @Override
        public int getWeiboAppSupportAPI() {
            return isWeiboAppInstalled() ? SUPPORTED_API : -1;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request) {
            if (!isWeiboAppInstalled() || request == null) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(Utility.WEIBO_PACKAGE);
            intent.putExtra("_weibo_appKey", appKey);
            intent.putExtra("_weibo_request", request);
            activity.startActivity(intent);
            return true;
        }
    }
}
