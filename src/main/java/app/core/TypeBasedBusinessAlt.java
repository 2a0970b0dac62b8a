/*
 * Same shape as TypeBasedBusiness: a Gson-read type field and an empty handleBusiness, so no
 * action is taken.
 */
package app.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class TypeBasedBusinessAlt implements BusinessHandler {
	@SerializedName("type")
	private String type;

	@Override
	public <D extends BusinessHandler> void handleBusiness (final Context context, final D
			data, String extra) {

	}
}
