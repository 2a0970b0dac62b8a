/*
 * Payload with a title that Gson reads. Handling passes the title to the registered listener's
 * onMessage and answers the callback with status 0 and success.
 */
package app.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class TitleBusiness implements BusinessHandler {
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    @Override
    public <D extends BusinessHandler> void handleBusiness(Context context, D data, String callbackId) {

        CallbackHub.Listener listener = CallbackHub.getInstance().getListener();
        // Without a listener nothing is sent.
        if (listener != null) {
            listener.onMessage(((TitleBusiness) data).getTitle());
            String resp = JsResponseBuilder.getInstance().setStatus(0).setMessage("success").toJson2();
            JsBridge.getInstance().sendResponse(callbackId, resp);
        }
    }
}
