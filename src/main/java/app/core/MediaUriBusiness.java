/*
 * Payload whose mimeType and uri strings Gson reads from keys of the same names; its
 * handleBusiness body is empty.
 */
package app.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class MediaUriBusiness implements BusinessHandler {
    @SerializedName("mimeType")
    private String mimeType;
    @SerializedName("uri")
    private String uri;

    @Override
    public <D extends BusinessHandler> void handleBusiness(Context context, D data, String callbackId) {
    }
}
