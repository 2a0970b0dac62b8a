/*
 * Carries, in public raw-typed fields, the same five values that ResponseHandler passes to
 * DataDispatcher.dispatch: the owning request object, context, ApiRequest, data class and
 * listener.
 */
package app.core;

import android.content.Context;

public class RequestBundle {
    public BaseHttpRequest manager;
    public Context context;
    public ApiRequest request;
    public Class dataClass;
    public BaseResponseHandler listener;

    public RequestBundle(BaseHttpRequest manager, Context context, ApiRequest request, Class dataClass, BaseResponseHandler listener) {
        this.context = context;
        this.manager = manager;
        this.request = request;
        this.dataClass = dataClass;
        this.listener = listener;
    }
}
