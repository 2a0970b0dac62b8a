/*
 * Shows or hides the shared loading dialog for a bridge action: the action value "show" shows it
 * on the given context, and any other value, null included, dismisses it.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FloatingWindowAction implements BusinessHandler {

    @SerializedName("title")
    private String title;

    public String getAction() {
        return action;
    }

    @SerializedName("action")
    private String action;

    @SerializedName("masked")
    private boolean masked;

    @Override
    public <D extends BusinessHandler> void handleBusiness(Context context, D data, String actionId) {
        // The cast throws if data is not a FloatingWindowAction; this instance's own fields are
        // not read.
        FloatingWindowAction appearData = (FloatingWindowAction) data;
        String action = appearData.getAction();
        if (TextUtils.equals(action, "show")) {
            LoadingDialogManager.getInstance().show(context);
        } else {
            LoadingDialogManager.getInstance().dismiss();
        }
    }
}
