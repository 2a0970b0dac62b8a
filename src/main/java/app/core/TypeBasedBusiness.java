/*
 * Gson-mapped holder for a type field; its handleBusiness body is empty, so handling does nothing.
 */
package app.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class TypeBasedBusiness implements BusinessHandler {
	@SerializedName("type")
	private String type;

	@Override
	public <D extends BusinessHandler> void handleBusiness (final Context context, final D
			data, String extra) {

	}
}
