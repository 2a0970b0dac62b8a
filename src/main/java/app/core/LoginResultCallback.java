/*
 * Handles a LoginPage's login reply: both outcomes build a JSON message shown through the page's
 * host, and success also closes the window.
 */
package app.core;

import com.quavivik.account.api.model.UserInfoResult;

import java.io.Serializable;

class LoginResultCallback extends SerializableResponseHandler {

  final LoginPage owner;
  LoginResultCallback(LoginPage owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(Serializable result, int pid) {
    // The result is cast unchecked; a payload of another type throws ClassCastException.
    UserInfoResult info = (UserInfoResult) result;
    onLoginSuccess(info, pid);
  }

  @Override
  public void onFailure(Serializable result, int pid) {
    UserInfoResult info = (UserInfoResult) result;
    onLoginFailure(info, pid);
  }

  public void onLoginSuccess(UserInfoResult result, int pid) {

    String message = JsResponseBuilder. getInstance()
        .setStatus(0)
        .setMessage(owner.host.context.getString(ResourceIds.StringIds.request_success))
        .toJson2();

    owner.host.showMessage(owner.activity, message);
    owner.host.navigator_closeWindow();
  }

  public void onLoginFailure(UserInfoResult result, int pid) {

    // Failure sends status -1 and an empty disabled_platform field and leaves the window open;
    // success sends status 0.
    String message = JsResponseBuilder. getInstance()
        .setStatus(-1)
        .setMessage(owner.host.context.getString(ResourceIds.StringIds.request_fail))
        .putData("disabled_platform", "")
        .toJson2();

    owner.host.showMessage(owner.activity, message);
  }

}
