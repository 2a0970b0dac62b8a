/*
 * Gson-mapped holder for an id and an ip, read from the JSON keys "ID" and "ip"; its business
 * handler does nothing.
 */
package app.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ConnectionInfo implements BusinessHandler {
    
	@SerializedName("ID")
    private String id;
    
    @SerializedName("ip")
    private String ip;

	@Override
	public <D extends BusinessHandler> void handleBusiness(Context context,
			D newer, String what) {
	}
}
