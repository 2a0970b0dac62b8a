/*
 * Shows a toast with the message of the passed action, then replies to the bridge with status 0
 * and "success" under actionId.
 */
package app.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ToastMessageAction implements BusinessHandler{

    public String getMessage() {
        return message;
    }

    @SerializedName("message")
    private String message;

    @SerializedName("duration")
    private String duration;

    @Override
    public <D extends BusinessHandler> void handleBusiness(Context context, D data, String actionId) {
        // Reads the message from data rather than from this instance; the cast throws if data is
        // another type.
        ToastHelper.show(context, ((ToastMessageAction)data).getMessage());
        String result = JsResponseBuilder.getInstance()
                .setStatus(0)
                .setMessage("success")
                .toJson2();
        JsBridge.getInstance().sendResult(actionId, result);
    }
}
