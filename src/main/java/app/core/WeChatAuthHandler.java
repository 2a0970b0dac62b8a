package app.core;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WeChatAuthHandler extends AsyncHttpResponseHandler {
    final WxAuthCallback host;

    WeChatAuthHandler(WxAuthCallback host) {
        this.host = host;
    }

    /**
     * Every key is read with getString, so one missing key throws JSONException. Then the stack
     * trace is printed and the raw body goes to the failure callback. A numeric expires_in is turned into
     * a string by getString.
     */
    @Override
    public void onSuccess(int code, Header[] headers, byte[] resp) {
        // Decodes with the platform default charset.
        String respContent = new String(resp);
        try {
            JSONObject jsonObj = new JSONObject(respContent);
            String accessToken = jsonObj.getString("access_token");
            String openid = jsonObj.getString("openid");
            String expiresIn = jsonObj.getString("expires_in");
            String refreshToken = jsonObj.getString("refresh_token");

            AccountInfo socialLoginInfo = new AccountInfo();
            socialLoginInfo.openID = openid;
            socialLoginInfo.accessToken = accessToken;
            socialLoginInfo.refreshToken = refreshToken;
            socialLoginInfo.expiresIn = expiresIn;
            socialLoginInfo.platformValue = Platform.PLATFORM_WEIXIN.getValue();

            if (host.owner.callback != null) {
                host.owner.callback.onSuccess(socialLoginInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (host.owner.callback != null) {
                host.owner.callback.onFailure(respContent);
            }
        }

    }

    /**
     * A null body skips the toast and passes the error's description to the callback. Otherwise
     * the raw body is shown to the user.
     */
    @Override
    public void onFailure(int code, Header[] headers, byte[] resp, Throwable error) {
        if (resp != null) {
            String errorResp = new String(resp);
            ToastHelper.show(host.owner.context, errorResp);
            if (host.owner.callback != null) {
                host.owner.callback.onFailure(errorResp);
            }
        } else if (host.owner.callback != null) {
            host.owner.callback.onFailure(String.valueOf(error));
        }
    }
}
