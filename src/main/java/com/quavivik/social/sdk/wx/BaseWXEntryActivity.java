/*
 * Entry activity that receives WeChat SDK callbacks. Each delivered intent is handed to the API
 * from ShareConfig, which calls back onReq or onResp. Those methods forward the typed request or
 * response to a handler held in a static field, then close the activity. Because the handlers are
 * static, every instance shares them and they outlive each activity, so callers register them
 * before starting the SDK action that leads here. Unmatched types and missing handlers are only
 * logged.
 */
package com.quavivik.social.sdk.wx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.utils.LogUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelbiz.AddCardToWXCardPackage;
import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.LaunchFromWX;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import app.core.ShareConfig;

public abstract class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {
	public static interface SendAuthHandler extends RequestResponseHandler<SendAuth.Req, SendAuth.Resp> {};
	public static interface SendMessageHandler extends RequestResponseHandler<SendMessageToWX.Req, SendMessageToWX.Resp> {};
	public static interface ShowMessageHandler extends RequestResponseHandler<ShowMessageFromWX.Req, ShowMessageFromWX.Resp> {};
	public static interface LaunchFromWXHandler extends RequestResponseHandler<LaunchFromWX.Req, LaunchFromWX.Resp> {};
	public static interface PayHandler extends RequestResponseHandler<PayReq, PayResp> {};
	public static interface GetMessageHandler extends RequestResponseHandler<GetMessageFromWX.Req, GetMessageFromWX.Resp> {};
	public static interface AddCardHandler extends RequestResponseHandler<AddCardToWXCardPackage.Req, AddCardToWXCardPackage.Resp> {};
	
	/**
	 * One handler covers both directions of a message kind; the marker interfaces above fix its
	 * type pair, so the casts in onReq and onResp match the handler they reach.
	 */
	public static interface RequestResponseHandler<REQ extends BaseReq, RESP extends BaseResp> {
		void onRequest(Context context, REQ req);
		void onResponse(Context context, RESP resp);
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Routing the launch intent through onNewIntent gives a first start and a relaunch of an
		// existing instance the same handling.
		onNewIntent(getIntent());
	}
	
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that the getIntent call below sees the newest intent rather
        // than the one that started the activity.
        setIntent(intent);
        ShareConfig.getWxApi(this).handleIntent(getIntent(), this);
    }

    /**
     * Each static slot holds at most one handler per kind; a setter call replaces the previous
     * handler, and setting null turns off dispatch for that kind.
     */
    private static SendAuthHandler sendAuthHandler;
    private static SendMessageHandler sendMessageHandler;
    private static ShowMessageHandler showMessageHandler;
    private static LaunchFromWXHandler launchHandler;
    private static PayHandler payHandler;
    private static GetMessageHandler getMessageHandler;
    private static AddCardHandler addCardHandler;
    
    public static void setSendAuthHandler(SendAuthHandler handler) {
    	sendAuthHandler = handler;
    }
    
    public static void setSendMessageHandler(SendMessageHandler handler) {
    	sendMessageHandler = handler;
    }

	@Override
	public void onReq(BaseReq req) {
		// The chain stops at the first instanceof match, so at most one handler runs per request;
		// types not listed fall through to the log line.
		if (req instanceof AddCardToWXCardPackage.Req) {
			if (addCardHandler != null) {
				addCardHandler.onRequest(this, (AddCardToWXCardPackage.Req) req);
			}
		} else if (req instanceof PayReq) {
			if (payHandler != null) {
				payHandler.onRequest(this, (PayReq) req);
			}
		} else if (req instanceof GetMessageFromWX.Req) {
			if (getMessageHandler != null) {
				getMessageHandler.onRequest(this, (GetMessageFromWX.Req) req);
			}
		} else if (req instanceof LaunchFromWX.Req) {
			if (launchHandler != null) {
				launchHandler.onRequest(this, (LaunchFromWX.Req) req);
			}
		} else if (req instanceof SendAuth.Req) {
			if (sendAuthHandler != null) {
				sendAuthHandler.onRequest(this, (SendAuth.Req) req);
			}
		} else if (req instanceof SendMessageToWX.Req) {
			if (sendMessageHandler != null) {
				sendMessageHandler.onRequest(this, (SendMessageToWX.Req) req);
			}
		} else if (req instanceof ShowMessageFromWX.Req) {
			if (showMessageHandler != null) {
				showMessageHandler.onRequest(this, (ShowMessageFromWX.Req) req);
			}
		}
		LogUtil.i("BaseWXEntryActivity", "onReq" + req.getClass().getName());
		// The activity finishes after every request, whether or not a handler ran, so it does not
		// stay open after dispatch.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// Dispatch mirrors onReq: the first matching response type goes to its handler's
		// onResponse, if one is registered.
		if (resp instanceof AddCardToWXCardPackage.Resp) {
			if (addCardHandler != null) {
				addCardHandler.onResponse(this, (AddCardToWXCardPackage.Resp) resp);
			}
		} else if (resp instanceof PayResp) {
			if (payHandler != null) {
				payHandler.onResponse(this, (PayResp) resp);
			}
		} else if (resp instanceof GetMessageFromWX.Resp) {
			if (getMessageHandler != null) {
				getMessageHandler.onResponse(this, (GetMessageFromWX.Resp) resp);
			}
		} else if (resp instanceof LaunchFromWX.Resp) {
			if (launchHandler != null) {
				launchHandler.onResponse(this, (LaunchFromWX.Resp) resp);
			}
		} else if (resp instanceof SendAuth.Resp) {
			if (sendAuthHandler != null) {
				sendAuthHandler.onResponse(this, (SendAuth.Resp) resp);
			}
		} else if (resp instanceof SendMessageToWX.Resp) {
			if (sendMessageHandler != null) {
				sendMessageHandler.onResponse(this, (SendMessageToWX.Resp) resp);
			}
		} else if (resp instanceof ShowMessageFromWX.Resp) {
			if (showMessageHandler != null) {
				showMessageHandler.onResponse(this, (ShowMessageFromWX.Resp) resp);
			}
		}
		LogUtil.i("BaseWXEntryActivity", "onResp" + resp.getClass().getName());
		// Closes this pass-through activity once the response has been handed on, whether or not a
		// handler was registered.
		finish();
	}
}
