/*
 * Exposes native actions to page scripts as one JavaScript interface object, where each exported
 * method is a named action taking a JSON parameter string and a callback id. Most actions build an
 * empty request object of a fixed class, let runJsEvent refill it from the JSON and then run it on
 * the main thread through JsEventRunnable. Results return to the page as script text handed to a
 * static string callback, and window closing goes to a static close callback or finishes the
 * Activity. Both callbacks are static, so they are shared by every instance, subclasses included.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JsBridge {
    private static volatile JsBridge instance = null;

    protected Context context;
    private Gson gson = new Gson();
    protected Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static, so whichever caller set it last receives the results of every bridge instance.
     */
    private static StringCallback jsCallback;

    private static CloseCallback closeCallback;

    protected JsBridge() {

    }

    public static JsBridge getInstance() {
        if (JsBridge.instance == null) {
            synchronized (JsBridge.class) {
                if (JsBridge.instance == null) {
                    JsBridge.instance = new JsBridge();
                }
            }
        }

        return JsBridge.instance;
    }

    /**
     * closeWindow casts this to Activity when no close callback is set, so pass an Activity
     * whenever that path can run.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The exported methods are invoked on a WebView background thread, not the UI thread, which is
     * why the real work is posted to the main handler.
     */
    @JavascriptInterface
    public void navigator_setTitle(String params, String callbackID) {
        TitleBusiness typeObject = new TitleBusiness();
        this.runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void navigator_setAction(String params, String callbackID) {
        NavigatorListBusiness typeObject = new NavigatorListBusiness();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void navigator_openURL(String params, String callbackID) {
        OpenUrlBusiness typeObject = new OpenUrlBusiness();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void event_emit(String params, String callbackID) {
        BusinessEventHandler typeObject = new BusinessEventHandler();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void event_pause(String params, String callbackID) {
        TypeBusiness typeObject = new TypeBusiness();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void event_resume(String params, String callbackID) {
        TypeBusiness typeObject = new TypeBusiness();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void event_backButton(String params, String callbackID) {
    }

    @JavascriptInterface
    public void event_menuButton(String params, String callbackID) {
    }

    @JavascriptInterface
    public void event_searchButton(String params, String callbackID) {
    }

    @JavascriptInterface
    public void event_volumeUpButton(String params, String callbackID) {
    }

    @JavascriptInterface
    public void event_volumeDownButton(String params, String callbackID) {
    }

    /**
     * One-argument form for scripts that don't ask for a reply; it passes an empty callback id.
     */
    @JavascriptInterface
    public void ui_loading(String params) {
        this.ui_loading(params, "");
    }

    @JavascriptInterface
    public void ui_loading(String params, String callbackID) {
        FloatingWindowAction typeObject = new FloatingWindowAction();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void ui_alert(String params, String callbackID) {
        SuccessDialogAction typeObject = new SuccessDialogAction();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void ui_confirm(String params, String callbackID) {
        ConfirmDialogAction typeObject = new ConfirmDialogAction();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void ui_toast(String params, String callbackID) {
        ToastMessageAction typeObject = new ToastMessageAction();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void device_info(String params, String callbackID) {
        ConnectionInfo typeObject = new ConnectionInfo();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void device_captureAudio(String params, String callbackID) {
        TypeBusiness typeObject = new TypeBusiness();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void device_captureImage(String params, String callbackID) {
        TypeBasedBusiness typeObject = new TypeBasedBusiness();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void device_captureVideo(String params, String callbackID) {
        TypeBusiness typeObject = new TypeBusiness();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void fileTransfer_upload(String params, String callbackID) {
        TypeBusiness typeObject = new TypeBusiness();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void fileTransfer_download(String params, String callbackID) {
        TypeBusiness typeObject = new TypeBusiness();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void fileTransfer_abort(String params, String callbackID) {
        TypeBusiness typeObject = new TypeBusiness();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void network_reachability(String params, String callbackID) {
        TypeBusiness typeObject = new TypeBusiness();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void service_accountInfo(String params, String callbackID) {
        TypeBusiness typeObject = new TypeBusiness();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void service_joinQQGroup(String params, String callbackID) {
        TypeBusiness typeObject = new TypeBusiness();
        runJsEvent(params, callbackID, typeObject);
    }

    /**
     * The parameters and callback id are ignored, and no response is sent back to the page.
     */
    @JavascriptInterface
    public void navigator_closeWindow(String params, String callbackID) {
        navigator_closeWindow();
    }

    @JavascriptInterface
    public void bussiness_emit(String params, String callbackID) {
        TypeBusiness typeObject = new TypeBusiness();
        runJsEvent(params, callbackID, typeObject);
    }

    @JavascriptInterface
    public void navigator_closeWindow() {
        closeWindow();
    }

    public void closeWindow() {
        // Without a close callback the context is finished as an Activity, which throws
        // ClassCastException for any other context and NullPointerException if no context was set.
        if (closeCallback != null) {
            closeCallback.close();
        } else {
            ((Activity) context).finish();
        }
    }

    public void setJsCallback(StringCallback callback) {
        jsCallback = callback;
    }

    public void setCloseCallback(CloseCallback callback) {
        closeCallback = callback;
    }

    /**
     * Does nothing when no script callback is registered, so a reply sent before one is set is
     * lost.
     */
    public void sendResponse(String callbackID, String json) {
        LogUtils.infoCaller(callbackID + json);
        if (jsCallback != null) {
            JsCallbackBuilder builder = new JsCallbackBuilder(callbackID, json);
            jsCallback.onResult(builder.buildCallbackScript());
            // The second builder only feeds the log with the same script that was delivered.
            LogUtils.infoCaller(new JsCallbackBuilder(callbackID, json).buildCallbackScript());
        }
    }

    /**
     * Differs from sendResponse in the script it builds: buildFireEventScript instead of
     * buildCallbackScript.
     */
    public void sendResult(String callbackID, String json) {
        LogUtils.infoCaller(callbackID + json);
        if (jsCallback != null) {
            JsCallbackBuilder builder = new JsCallbackBuilder(callbackID, json);
            jsCallback.onResult(builder.buildFireEventScript());
        }
    }

    /**
     * The passed object only supplies the target class when JSON is present; parsing replaces it
     * with a new instance.
     */
    protected <D extends BusinessHandler> void runJsEvent(String json, String callbackID, D typeObject) {
        // With empty parameters the default-constructed object is run as it is, without parsing.
        if (!TextUtils.isEmpty(json)) {
            typeObject = parseJson(json, (Class<D>) typeObject.getClass());
            // A null result covers both malformed JSON, such as "{", and the literal JSON null;
            // either way the page gets status -1 and nothing runs.
            if (typeObject == null) {
                LogUtils.infoCaller("js invoke native arg of json was null.");
                sendResponse(callbackID, JsResponseBuilder.getInstance()
                        .setStatus(-1)
                        .setMessage("js invoke native arg of json was null.")
                        .toJson2());
                return;
            }
        }

        // Reached only when a caller passes a null object along with empty JSON.
        if (typeObject == null) {
            throw new IllegalStateException("the runJSEvent typeObject can not be null");
        }

        // Posting moves the work to the main thread, which views and dialogs require.
        handler.post(new JsEventRunnable(this, typeObject, callbackID));
    }

    /**
     * Returns null instead of throwing when the text is not valid JSON for the class, printing the
     * stack trace.
     */
    public <D> D parseJson(String json, Class<D> typeOfT) {
        try {
            return gson.fromJson(json, typeOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static interface CloseCallback {
        public void close();
    }
}
