/*
 * An unchecked application exception whose four constructors pass the message and cause straight
 * to RuntimeException.
 */
package app.core;

public class ApplicationException extends RuntimeException {
	private static final long serialVersionUID = -2081008316229078476L;

	public ApplicationException() {
		super();
	}

	public ApplicationException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ApplicationException(String detailMessage) {
		super(detailMessage);
	}

	public ApplicationException(Throwable throwable) {
		super(throwable);
	}
}
