/*
 * Payload whose uri key Gson reads into a string; its handleBusiness body is empty.
 */
package app.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class UriLinkBusiness implements BusinessHandler {
    @SerializedName("uri")
    private String uri;

    @Override
    public <D extends BusinessHandler> void handleBusiness(Context context, D data, String callbackId) {

    }
}
