/*
 * Serializable payload whose data array Gson reads into a list. Handling passes the payload to the
 * registered listener and answers the callback with status 0 and success.
 */
package app.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NavigatorListBusiness implements BusinessHandler, Serializable {
    @SerializedName("data")
    private List<NavigatorInfo> mNavigatorInfoList=new ArrayList<NavigatorInfo>();

    public List<NavigatorInfo> getNavigatorInfoList() {
        return mNavigatorInfoList;
    }

    public void setNavigatorInfoList(List<NavigatorInfo> navigatorInfoList) {
        this.mNavigatorInfoList = navigatorInfoList;
    }

    @Override
    public <D extends BusinessHandler> void handleBusiness(Context context  , D data, String callbackId) {
        CallbackHub.Listener listener = CallbackHub.getInstance().getListener();
        // With no listener registered nothing is sent, so the callback gets no reply.
        if (listener  != null ) {
            listener.onObjectEvent((NavigatorListBusiness)data);
            String resp =JsResponseBuilder.getInstance().setStatus(0).setMessage("success").toJson2();
            JsBridge.getInstance().sendResponse(callbackId, resp);
        }
    }
}
