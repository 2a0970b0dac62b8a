/*
 * Routes third-party login results from AccountController through its owner's fields: success
 * either binds the account or passes it on, while failure and cancel notify the owner's listener,
 * if any, and show a toast on the owner's activity.
 */
package app.core;

class ThirdPartyLoginCallback implements LoginCallback {
    final AccountController owner;

    ThirdPartyLoginCallback(AccountController owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final AccountInfo info) {
        if (UserManager.getInstance().isLogin()
                && !UserManager.getInstance().getUserInfo().isGuest()) {
            // 已登录的非游客用户直接绑定第三方账号
            owner.bindAccount(info);
            LogUtils.infoTrace();
        } else {

            // Guests and signed-out users are not bound; the info goes to the owner's listener
            // when one is set.
            if (owner.shareCallback != null) {
                owner.shareCallback.onSuccess(info);
            }

            LogUtils.infoCaller(info.toString());

        }
    }

    @Override
    public void onFailure(final String error) {
        if (owner.shareCallback != null) {
            owner.shareCallback.onError(error);
        }
        ToastHelper.show(owner.activity, R.string.action_fail);

    }

    @Override
    public void onCancel() {
        if (owner.shareCallback != null) {
            owner.shareCallback.onCancel();
        }
        ToastHelper.show(owner.activity, R.string.action_cancel);

    }
}
