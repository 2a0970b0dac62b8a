// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: only the members this project
// calls. Requests go to the Weibo app (package com.sina.weibo) when it is installed; without it the
// calls answer as the SDK does when Weibo is missing.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getScope() {
        return scope;
    }
}
