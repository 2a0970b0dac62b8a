/*
 * Carries one parsed request, its bridge and its callback id to the main thread, where the request
 * handles itself.
 */
package app.core;

class JsEventRunnable implements Runnable {
    final JsBridge bridge;
    final BusinessHandler request;
    final String callbackId;

    JsEventRunnable(JsBridge bridge, BusinessHandler typeObject, String callbackID) {
        this.bridge = bridge;
        this.request = typeObject;
        this.callbackId = callbackID;
    }

    @Override
    public void run() {
        // The request is both the receiver and the argument, and it reads the bridge's context
        // only when the runnable runs.
        request.handleBusiness(bridge.context, request, callbackId);
    }
}
