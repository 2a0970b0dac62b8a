/*
 * Payload with description, imageUrl, link, shareTitle, state and title strings, which Gson reads
 * from keys of the same names; its handleBusiness body is empty.
 */
package app.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ShareInfoBusiness implements BusinessHandler {
    @SerializedName("description")
    private String description;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("link")
    private String link;
    @SerializedName("shareTitle")
    private String shareTitle;
    @SerializedName("state")
    private String state;
    @SerializedName("title")
    private String title;

    @Override
    public <D extends BusinessHandler> void handleBusiness(Context context, D data, String callbackId) {

    }
}
