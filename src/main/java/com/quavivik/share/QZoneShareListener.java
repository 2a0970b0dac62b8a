/*
 * Receives the outcome of a CHANNEL_QQ_ZONE share from the Tencent UI callbacks. Every outcome
 * first shows a toast; then, when ShareManager has a share listener, that listener is given
 * ShareManager's current share content tagged CHANNEL_QQ_ZONE. Completion maps to onShareSuccess,
 * and both error and cancel map to onShareFail, with only the toast text telling them apart.
 */
package com.quavivik.share;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import app.core.ShareChannel;
import app.core.ShareManager;
import app.core.ToastHelper;
import app.core.R;

public class QZoneShareListener implements IUiListener {

    /**
     * Holds the application context rather than the caller's, so no activity reference is
     * retained.
     */
    private Context appContext;

    public QZoneShareListener(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void onComplete(Object response) {
        ToastHelper.show(appContext, R.string.msg_share_success);
        if (ShareManager.getInstance(appContext).getShareListener() != null) {
            ShareManager.getInstance(appContext).getShareListener().
                    onShareSuccess(ShareManager.getInstance(appContext).getCurrentShare().getContent(),
                            ShareChannel.CHANNEL_QQ_ZONE);
        }
    }

    @Override
    public void onError(UiError e) {
        ToastHelper.show(appContext, R.string.msg_share_fail);
        // The UiError details are not passed on; the listener learns only that the share failed.
        if (ShareManager.getInstance(appContext).getShareListener() != null) {
            ShareManager.getInstance(appContext).getShareListener().
                    onShareFail(ShareManager.getInstance(appContext).getCurrentShare().getContent(),
                            ShareChannel.CHANNEL_QQ_ZONE);
        }

    }

    @Override
    public void onCancel() {
        ToastHelper.show(appContext, R.string.msg_share_cancel);
        if (ShareManager.getInstance(appContext).getShareListener() != null) {
            ShareManager.getInstance(appContext).getShareListener().
                    onShareFail(ShareManager.getInstance(appContext).getCurrentShare().getContent(),
                            ShareChannel.CHANNEL_QQ_ZONE);
        }
    }
}
