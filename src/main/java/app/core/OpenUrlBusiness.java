/*
 * Opens the payload's url in an outside browsable activity. The callback gets status 0 and
 * success, or status 1 and fail when the url is refused.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.annotations.SerializedName;

public class OpenUrlBusiness implements BusinessHandler {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public <D extends BusinessHandler> void handleBusiness(Context context, D data, String callbackId) {
        //打开系统浏览器访问
        String url = ((OpenUrlBusiness) data).getUrl();
        Uri uri = url == null ? null : Uri.parse(url);
        String scheme = uri == null ? null : uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            String resp = JsResponseBuilder.getInstance().setStatus(1).setMessage("fail").toJson2();
            JsBridge.getInstance().sendResponse(callbackId, resp);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // With no explicit component, the system picks the target by its intent filters.
        intent.setComponent(null);
        context.startActivity(intent);
        String resp = JsResponseBuilder.getInstance().setStatus(0).setMessage("success").toJson2();
        JsBridge.getInstance().sendResponse(callbackId, resp);
    }
}
