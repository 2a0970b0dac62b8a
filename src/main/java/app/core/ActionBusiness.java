/*
 * Holds a Gson-mapped "action" string and implements BusinessHandler with a handleBusiness whose
 * body is empty.
 */
package app.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ActionBusiness implements BusinessHandler {
    @SerializedName("action")
    private String action;

    @Override
    public <D extends BusinessHandler> void handleBusiness(Context context, D business, String messageID) {
    }
}
