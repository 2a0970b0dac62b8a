/*
 * Payload holding a user id and user name that Gson reads from the userID and userName keys; its
 * handleBusiness body is empty.
 */
package app.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class UserInfoBusiness implements BusinessHandler {
    @SerializedName("userID")
    private String userId;
    @SerializedName("userName")
    private String userName;

    @Override
    public <D extends BusinessHandler> void handleBusiness(Context context, D data, String callbackId) {

    }
}
