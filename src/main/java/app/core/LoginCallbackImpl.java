/*
 * Social-login listener bound to one JavaScript request tag. Cancel and error both send a status
 * -1 response with the request-failed message under that tag. Success first syncs the bridge's
 * cookie and then sends the account result for the same tag.
 */
package app.core;

class LoginCallbackImpl
  implements AccountJsBridge.SocialLoginListener
{
  final AccountJsBridge owner;
  final String tag;

  LoginCallbackImpl(AccountJsBridge paramAccountJsBridge, String paramString)
  {
    this.owner = paramAccountJsBridge;
    this.tag = paramString;
  }

  @Override
  public void onCancel()
  {
    String str = JsResponseBuilder.getInstance().setStatus(-1).setMessage(this.owner.context.getString(StringResources.StringIds.request_fail)).toJson2();
    this.owner.sendResponse(this.tag, str);
  }

  @Override
  public void onError(String paramString)
  {
    // The error text is ignored, so the reply matches the one sent on cancel.
    String str = JsResponseBuilder.getInstance().setStatus(-1).setMessage(this.owner.context.getString(StringResources.StringIds.request_fail)).toJson2();
    this.owner.sendResponse(this.tag, str);
  }

  @Override
  public void onSuccess(AccountInfo paramAccountInfo)
  {
    this.owner.syncCookies(this.owner.cookie);
    this.owner.sendSocialResult(paramAccountInfo, this.tag);
  }
}
