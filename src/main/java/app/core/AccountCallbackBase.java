package app.core;

import java.io.Serializable;

import org.apache.http.Header;

/** 不需要Header信息的请求结果回调 */
public abstract class AccountCallbackBase<Data extends Serializable> extends BaseResponseHandler<Data> {
    /**
     * Called only when isRetryable is false; subclasses never see headers on this path.
     */
    public abstract void onSuccessNoHeaders(final Data response, final int status);

    public abstract void onFailureNoHeaders(final Data response, final int status);

    @Override
    public void onStart() {
        // dummy
    }

    @Override
    public void onFinish() {
        // dummy
    }

    /**
     * 用于知晓请求成功回调后的更多操作, 仅支持不需要Header信息的
     */
    protected void onCompleteNoHeaders(final Data response, final int status) {
        // Headers are dropped here: onComplete always receives null for them.
        onComplete(response, null, status);
    }

    protected void onFinishNoHeaders(final Data response, final int status) {
        // dummy
    }

    /**
     * 用于是否需要重试已经失败的请求, 仅支持不需要Header信息的
     */
    protected boolean isFailureRetryable(final Data response, final int status) {
        // Default false, so every failure reaches onFailureNoHeaders.
        return false;
    }

    /** do not use this method to customize */
    @Override
    public final void onSuccess(final Data response, final Header[] headers, final int status) {
        // dummy
    }

    @Override
    public final void onFailure(final Data response, final Header[] headers, final int status) {
        // dummy
    }

    /**
     * Replaces the base flow. onSuccessNoHeaders runs when the result is not retried, and
     * onCompleteNoHeaders runs in every case, so the header-taking onSuccess is never reached from
     * here.
     */
    @Override
    final void handleResult(final Data response, final Header[] headers, final int status) {
        if (!isRetryable(response, status)) {
            onSuccessNoHeaders(response, status);
        }

        onCompleteNoHeaders(response, status);
    }

    @Override
    final void handleFailure(final Data response, final Header[] headers, final int status) {
        // A true isFailureRetryable withholds onFailureNoHeaders; onFinishNoHeaders still runs.
        if (!isFailureRetryable(response, status)) {
            onFailureNoHeaders(response, status);
        }

        onFinishNoHeaders(response, status);
    }

    public boolean isRetryable(final Data response, final int status) {
        // Goes through the final shouldRetry, which returns false, so results are delivered unless
        // this method is overridden.
        return shouldRetry(response, null, status);
    }

    @Override
    public boolean canHandle(final Data response, final int status) {
        return false;
    }

    /** do not use this method to customize, or use NoHeaders methods instead */
    @Override
    protected final boolean shouldRetry(final Data response, final Header[] headers, final int status) {
        // Final, so retry is customised through isRetryable instead.
        return super.shouldRetry(response, headers, status);
    }

    /** do not use this method to customize, or use NoHeaders methods instead */
    @Override
    protected final void onComplete(final Data response, final Header[] headers, final int status) {
        super.onComplete(response, headers, status);
    }

    /**
     * do not use this method to customize, or use NoHeaderMethods instead
     */
    @Override
    protected final boolean canRetryFailure(final Data response, final Header[] headers, final int status) {
        return super.canRetryFailure(response, headers, status);
    }

    /**
     * do not use this method to customize, or use NoHeaderMethods instead
     */
    @Override
    protected final void onFailureComplete(final Data response, final Header[] headers, final int status) {
        super.onFailureComplete(response, headers, status);
    }
}
