package app.core;

import com.google.gson.reflect.TypeToken;
import com.quavivik.framework.automaticupdate.model.VersionInfo;
import com.quavivik.framework.automaticupdate.utils.CheckVersionPreference;

/**
 * Gson type of the cached VersionInfo.
 */
public class VersionInfoTypeToken extends TypeToken<VersionInfo> {

	final CheckVersionPreference owner;

	public VersionInfoTypeToken(CheckVersionPreference owner) {
		this.owner = owner;
	}
}
