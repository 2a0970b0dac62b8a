package app.core;

import android.content.Context;

/**
 * Sends one kind of report (see AbsHttpReport) and handles the server's answer.
 */
public interface Reporter<Info extends ReportInfo> {
    boolean handleRequest(Context context, String method, Info info);

    boolean isValid(Info info);

    boolean onResponse(int responseCode, byte[] data, Info info);

    void onFailed(int errCode, String message, Info info);

    /**
     * Whether the request body is gzip-compressed.
     */
    boolean isAvailable();
}
