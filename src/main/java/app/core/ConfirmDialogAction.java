/*
 * Holds a confirmation prompt's title, message and two button captions, filled by Gson from the
 * annotated JSON keys; handleBusiness does nothing with them.
 */
package app.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * 描述: 确认提示框
 */
public class ConfirmDialogAction implements BusinessHandler {

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("positiveButtonTitle")
    private String positiveButtonTitle;

    @SerializedName("negativeButtonTitle")
    private String negativeButtonTitle;

    @Override
    public <D extends BusinessHandler> void handleBusiness(Context context, D data, String methodId) {
    }
}
