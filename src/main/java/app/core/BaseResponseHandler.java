/*
 * Defines the callback contract for one request result. handleResult and handleFailure ask the
 * overridable shouldRetry and canRetryFailure hooks whether to deliver onSuccess or onFailure,
 * then run onComplete or onFailureComplete in either case. Every hook does nothing or returns
 * false by default, so a subclass that overrides only onSuccess and onFailure gets plain delivery.
 */
package app.core;

import java.io.Serializable;

import org.apache.http.Header;

public abstract class BaseResponseHandler<Data extends Serializable> {
    /**
     * Raw-typed shared instance whose callbacks do nothing, usable wherever a handler is required.
     */
    public static final BaseResponseHandler EMPTY = new NoOpResponseHandler();

    public abstract void onSuccess(final Data response, final Header[] headers, final int status);

    public abstract void onFailure(final Data response, final Header[] headers, final int status);

    public void onStart() {
        // dummy
    }

    public void onFinish() {
        // dummy
    }

    protected void onComplete(final Data response, final Header[] headers, final int status) {
        // dummy
    }

    protected void onFailureComplete(final Data response, final Header[] headers, final int status) {
        // dummy
    }

    /**
     * When shouldRetry returns true, onSuccess is skipped, but onComplete still runs.
     */
    void handleResult(final Data response, final Header[] headers, final int status) {
        if (!shouldRetry(response, headers, status)) {
            onSuccess(response, headers, status);
        }

        onComplete(response, headers, status);
    }

    /**
     * Same order as handleResult: onFailure is skipped when canRetryFailure returns true, and
     * onFailureComplete always runs.
     */
    void handleFailure(final Data response, final Header[] headers, final int status) {
        if (!canRetryFailure(response, headers, status)) {
            onFailure(response, headers, status);
        }

        onFailureComplete(response, headers, status);
    }

    public boolean canHandle(final Data response, final int status) {
        return false;
    }

    protected boolean shouldRetry(final Data response, final Header[] headers, final int status) {
        return false;
    }

    protected boolean canRetryFailure(final Data response, final Header[] headers, final int status) {
        return false;
    }
}
