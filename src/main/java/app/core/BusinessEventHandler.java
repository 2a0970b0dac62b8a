/*
 * Handles a bridge call that carries an event name. It replies on the caller's callback with
 * status 0 and the message name + "success". It then hands the event to EventBus with the same
 * callback and sends an onVideoStopped result through JsBridge.
 */
package app.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class BusinessEventHandler implements BusinessHandler {
	/**
	 * Filled by Gson from the JSON key "eventName".
	 */
	@SerializedName("eventName")
	private String eventName;
	
	public String getEventName() {
		return eventName;
	}

	@Override
	public <D extends BusinessHandler> void handleBusiness(Context context,
			D data, String callback) {
		// data must be a BusinessEventHandler, or this cast throws ClassCastException.
		BusinessEventHandler handler = (BusinessEventHandler)data;
		String name = handler.getEventName();
		String response = JsResponseBuilder.getInstance().setStatus(0).setMessage(name + "success").toJson2();
		JsBridge.getInstance().sendResponse(callback, response);
		EventBus.getInstance().dispatch((BusinessEventHandler)data, callback);
		
		String result = JsResponseBuilder.getInstance().setStatus(0).setMessage("native call onVideoStopped").toJson2();
		JsBridge.getInstance().sendResult("onVideoStopped", result);
	}
}
