/*
 * Unchecked application exception with the four usual message and cause constructors, so methods
 * that throw it need not declare it.
 */
package app.core;

public class AppException extends RuntimeException {
    private static final long serialVersionUID = 7972126303816120616L;

    public AppException() {
        super();
    }

    public AppException(String message) {
        super(message);
    }

    public AppException(Throwable cause) {
        super(cause);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
