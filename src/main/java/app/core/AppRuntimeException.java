package app.core;

/**
 * Unchecked, so callers need not declare it. ClientDataReportTask catches it around
 * RandomUtil.getUrl.
 */
public class AppRuntimeException extends RuntimeException {
	/**
	 * A fixed serial version keeps serialized instances readable across compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 5378094020858373597L;

	public AppRuntimeException () {
		super();
	}

	/**
	 * Constructs an AppRuntimeException with the specified detail message
	 *
	 * @param message The detail message
	 */
	public AppRuntimeException (String message) {
		super(message);
	}

	/**
	 * Constructs an AppRuntimeException with the specified cause
	 *
	 * @param cause The cause
	 */
	public AppRuntimeException (Throwable cause) {
		super(cause);
	}

	/**
	 * Constructs an AppRuntimeException with the specified detail message and cause
	 *
	 * @param message The detail message
	 * @param cause   The cause
	 */
	public AppRuntimeException (String message, Throwable cause) {
		super(message, cause);
	}
}
