// Stand-in for the QQ Connect SDK (com.tencent.tauth), which is not served: only the members this
// project calls. Share and login requests go to the QQ app (package com.tencent.mobileqq) when it
// is installed; without it the listener hears what the SDK reports when QQ is missing.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "UiError{" + errorCode + ", " + errorMessage + ", " + errorDetail + "}";
    }
}
