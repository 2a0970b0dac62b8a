package app.core;

import java.io.Serializable;

/**
 * Generic result callback of the account and login-page requests. The answer arrives in
 * onSuccessNoHeaders / onFailureNoHeaders; subclasses that take it as onSuccess / onFailure (or
 * onFail) get it there.
 */
public abstract class SerializableResponseHandler<T extends Serializable> extends AccountCallbackBase<T> {

    @Override
    public void onSuccessNoHeaders(T response, int status) {
        onSuccess(response, status);
    }

    @Override
    public void onFailureNoHeaders(T response, int status) {
        onFailure(response, status);
    }

    public void onSuccess(T response, int status) {
    }

    public void onFailure(T response, int status) {
        onFail(response, status);
    }

    public void onFail(T response, int status) {
    }
}
