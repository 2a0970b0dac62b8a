package app.core;

/**
 * Thrown when a store is used before it has been configured.
 */
public class ConfigException extends ApplicationException {

	public ConfigException(String detailMessage) {
		super(detailMessage);
	}
}
