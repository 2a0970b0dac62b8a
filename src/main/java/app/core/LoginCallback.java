package app.core;

/**
 * Result of a third-party sign-in (QQ, WeChat, Weibo).
 */
public interface LoginCallback {
    void onSuccess(AccountInfo info);

    void onFailure(String error);

    void onCancel();
}
