/*
 * Fills a notification in place through setLatestEventInfo, sets its full-screen intent, and
 * returns the same object.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Fills a {@link android.app.Notification} through the legacy event info API.
 */
public class NotificationLegacyHelper {

    NotificationLegacyHelper() {
    }

    public static Notification setLegacyEventInfo(Notification notification, Context context, CharSequence contentTitle, CharSequence contentText, PendingIntent contentIntent, PendingIntent fullScreenIntent) {
        notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
        // Set separately because setLatestEventInfo takes no full-screen intent.
        notification.fullScreenIntent = fullScreenIntent;

        return notification;
    }
}
