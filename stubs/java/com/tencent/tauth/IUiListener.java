// Stand-in for the QQ Connect SDK (com.tencent.tauth), which is not served: only the members this
// project calls. Share and login requests go to the QQ app (package com.tencent.mobileqq) when it
// is installed; without it the listener hears what the SDK reports when QQ is missing.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
