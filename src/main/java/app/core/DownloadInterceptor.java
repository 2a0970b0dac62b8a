/*
 * Contract for a handler that reports whether it handled a tagged request and whether it is
 * available.
 */
package app.core;

import android.content.Context;

public interface DownloadInterceptor<Info extends ReportInfo> {
    boolean handleRequest(Context context, String tag, Info info);

    boolean isAvailable();
}
