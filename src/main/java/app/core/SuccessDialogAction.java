/*
 * Answers a bridge action with a success result: handleBusiness builds JSON with status 0 and
 * message "success" and sends it through JsBridge under actionId. The title, message and button
 * fields do not affect the reply.
 */
package app.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class SuccessDialogAction implements BusinessHandler {

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("buttonTitle")
    private String buttonTitle;

    @Override
    public <D extends BusinessHandler> void handleBusiness(Context context, D data, String actionId) {
        String result = JsResponseBuilder.getInstance()
                .setStatus(0)
                .setMessage("success")
                .toJson2();
        JsBridge.getInstance().sendResult(actionId, result);
    }
}
