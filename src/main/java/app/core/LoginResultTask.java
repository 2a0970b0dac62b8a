package app.core;

import com.quavivik.account.api.model.UserInfoResult;

/**
 * Finishes a page login on the main thread: answers the page and logs the user in.
 */
class LoginResultTask implements Runnable {
    final AccountJsBridge owner;
    final UserInfoResult result;
    final String platform;
    final String callback;
    final CredentialBean credential;

    LoginResultTask(AccountJsBridge owner, UserInfoResult result, String platform, String callback,
                    CredentialBean credential) {
        this.owner = owner;
        this.result = result;
        this.platform = platform;
        this.callback = callback;
        this.credential = credential;
    }

    @Override
    public void run() {
        owner.onLoginSuccess(result.getUserInfo(), callback, credential);
    }
}
