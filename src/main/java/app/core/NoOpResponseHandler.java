/*
 * Raw-typed handler whose success and failure callbacks ignore their arguments. It backs the
 * shared BaseResponseHandler.EMPTY instance, and its inherited hooks keep their defaults.
 */
package app.core;

import java.io.Serializable;

import org.apache.http.Header;

final class NoOpResponseHandler extends BaseResponseHandler {
    NoOpResponseHandler() {
        super();
    }

    @Override
    public void onSuccess(final Serializable response, final Header[] headers, final int status) {
        // dummy
    }

    @Override
    public void onFailure(final Serializable response, final Header[] headers, final int status) {
        // dummy
    }
}
