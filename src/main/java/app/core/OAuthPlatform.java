package app.core;

import android.content.Context;

/**
 * A third-party sign-in platform: the context it starts from, which platform, and where the result
 * goes.
 */
public class OAuthPlatform {
    protected Context context;
    protected Platform platform;
    protected LoginCallback callback;

    public OAuthPlatform(Context context, Platform platform, LoginCallback callback) {
        this.context = context;
        this.platform = platform;
        this.callback = callback;
    }
}
