/*
 * One generic hook for processing a business object with a context and a server string.
 */
package app.core;

import android.content.Context;

public interface BusinessHandler {
    public <D extends BusinessHandler> void handleBusiness(Context context, D business, String server);
}
