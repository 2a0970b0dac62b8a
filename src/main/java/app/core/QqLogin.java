package app.core;

import android.app.Activity;
import android.content.Context;

import com.quavivik.account.social.QQLoginListener;

/**
 * QQ sign-in through the QQ SDK; the answer reaches the callback through QQLoginListener.
 */
public class QqLogin extends OAuthPlatform {

    public QqLogin(Context context, LoginCallback callback) {
        super(context, Platform.PLATFORM_QQ, callback);
    }

    /**
     * Always returns true. Success, failure or cancel arrives later through QQLoginListener.
     */
    public boolean login() {
        ShareConfig.getTencent(context).login((Activity) context, ShareConfig.getQqScope(context),
                new QQLoginListener(context, callback));
        return true;
    }
}
