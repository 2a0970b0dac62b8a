// Stand-in for the WeChat Open SDK (com.tencent.mm.sdk), which is not served: only the members
// this project calls. Requests are handed to the WeChat app (package com.tencent.mm) when it is
// installed; without it the calls answer as the SDK does when WeChat is missing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * A request goes to the WeChat app as the extra "_wxapi_basereq" of an activity intent for package
 * com.tencent.mm. WeChat answers by starting the app's wxapi.WXEntryActivity with the answer in the
 * extra "_wxapi_baseresp" (or a request of its own in "_wxapi_basereq"), which handleIntent
 * passes on.
 */
public final class WXAPIFactory {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String EXTRA_REQ = "_wxapi_basereq";
    public static final String EXTRA_RESP = "_wxapi_baseresp";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context, appId);
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return isWXAppInstalled();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!isWXAppInstalled() || req == null) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(WECHAT_PACKAGE);
            intent.putExtra("_wxapi_appid", appId);
            intent.putExtra(EXTRA_REQ, req);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null) {
                return false;
            }
            Object resp = intent.getSerializableExtra(EXTRA_RESP);
            if (resp instanceof BaseResp) {
                handler.onResp((BaseResp) resp);
                return true;
            }
            Object req = intent.getSerializableExtra(EXTRA_REQ);
            if (req instanceof BaseReq) {
                handler.onReq((BaseReq) req);
                return true;
            }
            return false;
        }
    }
}
