/*
 * Contract for objects that build a PendingIntent from a context, optionally using an intent
 * action plus a separate action string.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;

public interface PendingIntentFactory {
    PendingIntent createPendingIntent(Context context);

    PendingIntent createPendingIntentWith(Context context, String intentAction, String action);
}
