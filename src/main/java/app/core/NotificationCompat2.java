/*
 * Builds a platform Notification from a base Notification plus separately passed fields. The
 * constructor copies everything into one Notification.Builder, which callers can fetch, finish
 * through a completion callback, or build. When, icon, sound, lights, flags and the delete intent
 * come from the base notification. Titles, intents, progress, grouping and visibility come from
 * the arguments.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Holder for the {@link android.app.Notification.Builder} based notification implementation.
 */
public class NotificationCompat2 {

    NotificationCompat2() {
    }

    /**
     * Builds a notification with the platform {@link android.app.Notification.Builder}.
     */
    public static class NotificationBuilderImpl implements NotificationBuilderProvider, CompletionCallback {

        /**
         * This instance has one builder, and build and onComplete work on that same object, so
         * values set through getBuilder are kept.
         */
        private Notification.Builder builder;

        /**
         * Argument order must match the callers' exactly: many neighbours share a type (several
         * CharSequences, two PendingIntents, several booleans), so a swap still compiles.
         */
        public NotificationBuilderImpl(final Context context, final Notification notification,
                                       final CharSequence contentTitle, final CharSequence contentText,
                                       final CharSequence contentInfo, final RemoteViews tickerView,
                                       final int number, final PendingIntent contentIntent, final PendingIntent fullScreenIntent,
                                       final Bitmap largeIcon, final int progressMax, final int progress,
                                       final boolean progressIndeterminate, final boolean showWhen, final boolean useChronometer,
                                       final int priority, final CharSequence subText, final boolean localOnly,
                                       final String category, final ArrayList<String> people, final Bundle extras, final int color,
                                       final int visibility, final Notification publicVersion,
                                       final String group, final boolean groupSummary, final String sortKey) {

            // Ongoing, only-alert-once and auto-cancel are each read as one bit of
            // notification.flags, and the full-screen intent counts as high priority when
            // FLAG_HIGH_PRIORITY is set. Some of these setters, such as setColor and
            // setVisibility, are API 21 platform methods.
            this.builder = new Notification.Builder(context)
                    .setWhen(notification.when)
                    .setShowWhen(showWhen)
                    .setSmallIcon(notification.icon, notification.iconLevel)
                    .setContent(notification.contentView)
                    .setTicker(notification.tickerText, tickerView)
                    .setSound(notification.sound, notification.audioStreamType)
                    .setVibrate(notification.vibrate)
                    .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                    .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                    .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                    .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                    .setDefaults(notification.defaults)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setSubText(subText)
                    .setContentInfo(contentInfo)
                    .setContentIntent(contentIntent)
                    .setDeleteIntent(notification.deleteIntent)
                    .setFullScreenIntent(fullScreenIntent, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                    .setLargeIcon(largeIcon)
                    .setNumber(number)
                    .setUsesChronometer(useChronometer)
                    .setPriority(priority)
                    .setProgress(progressMax, progress, progressIndeterminate)
                    .setLocalOnly(localOnly)
                    .setExtras(extras)
                    .setGroup(group).setGroupSummary(groupSummary).setSortKey(sortKey)
                    .setCategory(category)
                    .setColor(color)
                    .setVisibility(visibility)
                    .setPublicVersion(publicVersion)
                    ;

            // people must be non-null, and each entry is added as a person in list order.
            for (String person : people) {
                builder.addPerson(person);
            }
        }

        @Override
        public void onComplete(final NotificationCallbacks.Callbacks callbacks) {
            NotificationBuilderHelper.onComplete(builder, callbacks);
        }

        @Override
        public Notification.Builder getBuilder() {
            // Returns the live builder rather than a copy, so changes made through it reach build.
            return builder;
        }

        @Override
        public Notification build() {
            // Builds from the builder's current values at the time of the call.
            return builder.build();
        }
    }

}
