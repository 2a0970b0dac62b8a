/*
 * Holds a Gson-mapped "type" string; its handleBusiness from BusinessHandler has an empty body.
 */
package app.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class TypeBusiness implements BusinessHandler {
    @SerializedName("type")
    private String type;

    @Override
    public <D extends BusinessHandler> void handleBusiness(Context context, D business, String messageID) {
    }
}
