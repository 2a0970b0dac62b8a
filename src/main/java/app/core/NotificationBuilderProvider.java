package app.core;

import android.app.Notification;

/**
 * Offers an underlying notification builder and the notification built from it.
 */
public interface NotificationBuilderProvider {
    /**
     * Builds a Notification object.
     *
     * @return the built <code>android.app.Notification</code>
     */
    Notification build();


    /**
     * Gets the underlying {@link android.app.Notification.Builder} object.
     */
    Notification.Builder getBuilder();
}
