/*
 * Unchecked exception for download failures, so callers need not declare it; each of the four
 * constructors passes straight to the matching RuntimeException one.
 */
package app.core;

public class DownloadException extends RuntimeException {

    /**
     * A fixed id keeps the serialized form stable across rebuilds.
     */
    private static final long serialVersionUID = 9007370107477823834L;

    public DownloadException() {
        super();
    }

    public DownloadException(String detailMessage) {
        super(detailMessage);
    }

    public DownloadException(Throwable throwable) {
        super(throwable);
    }

    public DownloadException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
