/*
 * Payload holding one token string that Gson reads from its key; its handleBusiness body is empty.
 */
package app.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class QqTokenBusiness implements BusinessHandler {
    @SerializedName("QQToken")
    private String qqToken;

    @Override
    public <D extends BusinessHandler> void handleBusiness(Context context, D data, String callbackId) {

    }
}
