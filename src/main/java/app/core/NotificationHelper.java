/*
 * Builds and posts Android status-bar notifications from push message data. A caller fills a
 * Builder, calls build and then calls show with a Style, which picks one of the four show*
 * methods. Each of those validates the title and content, then runs setBaseInfo,
 * setNotificationImage, setNotificationSound and setNotifyIntent in that order. It then posts
 * under a fresh random id and returns that id. Taps and dismissals go through PushSdkService,
 * which receives the caller's PendingIntent together with push metadata as extras.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.quavivik.pushsdk.model.QuavivikPushMessage;
import com.quavivik.pushsdk.service.PushSdkService;

import java.io.File;
import java.util.Random;

public class NotificationHelper {

    /**
     * show passes this as the notification's small icon resource, not as its posted id; the posted
     * id comes from newNotificationId.
     */
    private final int notifyId;
    private final String title;
    private final String content;
    /**
     * Flag mask that setNotificationSound tests for the sound, vibrate and lights bits; null leads
     * to setDefaults(0).
     */
    private final QuavivikPushMessage.Flags soundMode;

    private final String subText;
    private final String summary;
    private final Bitmap largeIcon;
    private final File soundFile;

    // BigText Style
    private final String bigText;
    private final String bigTextSummary;

    // Big Image Style
    private final Bitmap bigPicture;

    // Inbox Style
    private final String[] lines;

    // Actions
    private final PendingIntent contentIntent;
    private final PendingIntent secondaryIntent;
    private final PendingIntent dismissIntent;
    private final boolean autoCancel;
    /**
     * Sent under the extra key with the content intent only; the delete intent does not carry it.
     */
    private final Parcelable extra;

    /**
     * Message id sent as the mid extra with a content tap.
     */
    private final String mid;
    /**
     * Int sent as the mode extra in the content intent. It is separate from soundMode, which
     * drives sound, vibration and lights.
     */
    private final int mode;


    /**
     * Assigns every Builder field by reference, so arrays and bitmaps are shared objects. Because
     * these fields are final, later Builder setter calls do not change a helper that is already
     * built.
     */
    private NotificationHelper(Builder builder) {
        this.notifyId = builder.notifyId;
        this.title = builder.title;
        this.content = builder.content;
        this.soundMode = builder.soundMode;
        this.subText = builder.subText;
        this.summary = builder.summary;
        this.largeIcon = builder.largeIcon;
        this.soundFile = builder.soundFile;
        this.bigPicture = builder.bigPicture;
        this.bigText = builder.bigText;
        this.bigTextSummary = builder.bigTextSummary;
        this.lines = builder.lines;
        this.contentIntent = builder.contentIntent;
        this.secondaryIntent = builder.secondaryIntent;
        this.dismissIntent = builder.dismissIntent;
        this.autoCancel = builder.autoCancel;
        this.extra = builder.extra;
        this.mid = builder.mid;
        this.mode = builder.mode;
    }


    //=============================================================================================
    // showNotification: 通知栏显示大图
    //=============================================================================================
    public int showNotification(Context context , int notificationIcon , Bitmap  largeIcon ,Bitmap bigImage , String title , String content , String summaryText , QuavivikPushMessage.Flags mode,
                                      File sound , PendingIntent showActivityPendingInent , PendingIntent deleteActivityPendingIntent ) {
        // Posts a notification with an optional BigPictureStyle; summaryText becomes the sub text,
        // and with no bigImage it looks like showNormal. It throws ApplicationException when title
        // or content is null or empty; that exception is unchecked, since no throws clause is
        // declared.
        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            throw new ApplicationException("The notify info what title or content is null.");
        }

        NotificationManager nc = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        // The id is drawn first so that setNotifyIntent can embed it, and the same value is passed
        // to notify and returned.
        int id = newNotificationId();
        setBaseInfo(builder, notificationIcon, title , content);


        // Style - BigPicture
        setNotificationImage(builder, largeIcon, summaryText);

        if(bigImage != null){
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bigImage);
            builder.setStyle(bigPictureStyle);
        }
        setNotificationSound(builder, mode, sound);

        setNotifyIntent(context, builder, showActivityPendingInent, deleteActivityPendingIntent, null, false, id);
        Notification notification = builder.build();
        // Calling notify with an id that is already showing replaces that notification instead of
        // adding a second one.
        nc.notify(id, notification);

        return id;
    }

    //=============================================================================================
    // showBigText: 通知栏显示大段的文字内容
    //=============================================================================================
    protected int showBigText(Context context, int notificationIcon , Bitmap largeIcon ,String title , String content , String bigContentText , String bigTextSummary ,
                                      String summaryText , QuavivikPushMessage.Flags mode ,File sound, PendingIntent showActivityPendingInent , PendingIntent deleteActivityPendingIntent) {
        // Same flow with BigTextStyle. The style is applied only when bigContentText is non-empty,
        // and its summary only when bigTextSummary is non-empty; otherwise the plain layout stays.
        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            throw new ApplicationException("The notify info what title or content is null.");
        }


        int id = newNotificationId();


        NotificationManager mNc = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        setBaseInfo(builder, notificationIcon, title , content);

        // Style > BigText
        setNotificationImage(builder, largeIcon, summaryText);
        if(!TextUtils.isEmpty(bigContentText)) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(bigContentText);

            if(!TextUtils.isEmpty(bigTextSummary)) {
                bigTextStyle.setSummaryText(bigTextSummary);
            }

            builder.setStyle(bigTextStyle);
        }

        setNotificationSound(builder, mode, sound);

        setNotifyIntent(context, builder, showActivityPendingInent, deleteActivityPendingIntent, null, false, id);

        Notification notification = builder.build();
        mNc.notify(id, notification);

        return id;
    }

    //=============================================================================================
    // showInboxText: 通知栏显示多项（列表）文本内容
    //=============================================================================================
    protected int showInboxText(Context context, int notificationIcon, Bitmap largeIcon, String title,
                                String content, String bigContentTitle, String[] inboxLines, String bigTextSummary,
                                String summaryText, QuavivikPushMessage.Flags mode, File sound, PendingIntent showActivityPendingInent, PendingIntent deleteActivityPendingIntent) {
        // Same flow with InboxStyle. Each string in inboxLines becomes one row in order,
        // bigContentTitle heads the expanded view, and bigTextSummary becomes the summary when it
        // is non-empty.
        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            throw new ApplicationException("The notify info what title or content is null.");
        }

        int id = newNotificationId();

        NotificationManager mNc = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        setBaseInfo(builder, notificationIcon, title , content);

        // Style > Inbox
        setNotificationImage(builder, largeIcon, summaryText);
        // Null or empty inboxLines keep the plain layout. show(AUTO) only routes
        // here when lines is non-empty.
        if(inboxLines != null && inboxLines.length > 0) {
            NotificationCompat.InboxStyle inbox = new NotificationCompat.InboxStyle();
            inbox.setBigContentTitle(bigContentTitle);
            for (String line : inboxLines) {
                inbox.addLine(line);
            }

            if(!TextUtils.isEmpty(bigTextSummary)) {
                inbox.setSummaryText(bigTextSummary);
            }

            builder.setStyle(inbox);
        }

        setNotificationSound(builder, mode, sound);

        setNotifyIntent(context, builder, showActivityPendingInent, deleteActivityPendingIntent, null, false, id);

        Notification notification = builder.build();
        mNc.notify(id, notification);

        return id;
    }

    //=============================================================================================
    // showNormal: 通知栏显示普通的文本内容
    //=============================================================================================
    protected int showNormal(Context context, int notificationIcon, Bitmap largeIcon, String title,
                                    String content, String summaryText, QuavivikPushMessage.Flags mode,
                                    File sound, PendingIntent showActivityPendingInent, PendingIntent deleteActivityPendingIntent) {
        // Plain layout with no style. Before building, it logs the title, content, flag mask (0
        // for a null mode) and sound path.
        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            throw new ApplicationException("The notify info what title or content is null.");
        }

        int id = newNotificationId();
        Log.d("NotificationUtils", "" + title + " | " + content  + " | " + (mode == null ? 0 : mode.getMask()) + " | " + (sound == null ? "no sound" : sound.getAbsoluteFile()));

        NotificationManager mNc = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        setBaseInfo(builder, notificationIcon, title , content);
        setNotificationImage(builder, largeIcon, summaryText);

        setNotificationSound(builder, mode, sound);

        setNotifyIntent(context, builder, showActivityPendingInent, deleteActivityPendingIntent, null, false, id);

        Notification notification = builder.build();
        mNc.notify(id, notification);

        return id;
    }

    //=============================================================================================
    // Common functions.
    //=============================================================================================
    private int newNotificationId() {
        // Draws an id from 0 to 499999 using a new Random on each call. Two posts can draw the
        // same id, and then the later one replaces the earlier.
        Random ran = new Random();
        return ran.nextInt(500000);
    }

    /**
     * Removes the notification posted under notificationId, so pass the value a show call
     * returned; NotificationManager ignores an id it doesn't know.
     */
    public static void cancel2(Context c , int notificationId){
        NotificationManager nc = (NotificationManager)c.getSystemService(Context.NOTIFICATION_SERVICE);
        nc.cancel(notificationId);
    }

    //=============================================================================================
    // class Style: 用于控制展示的通知样式
    //=============================================================================================
    public enum Style {
        /**
         * NORMAL has no case of its own in show and reaches showNormal through the default branch.
         */
        NORMAL,
        BIG_TEXT,
        BIG_IMAGE,
        BIG_TEXT_INBOX,
        CUSTOM,              // 自定义：没有实现这个选择
        /**
         * Chooses one of the other styles based on which content fields are set.
         */
        AUTO,
    }

    //=============================================================================================
    // show: 显示通知
    //=============================================================================================
    public int show(Context context, Style style) {
        // A null style throws NullPointerException from the switch. The method returns the posted
        // id, or 0 for CUSTOM.
        switch (style) {
            case BIG_IMAGE:
                // bigPicture is the expanded image and summary is the sub text; contentIntent
                // handles taps and secondaryIntent handles dismissal.
                return showNotification(context, notifyId, largeIcon, bigPicture, title, content, summary, soundMode, soundFile, contentIntent, secondaryIntent);

            case BIG_TEXT:
                return showBigText(context, notifyId, largeIcon, title, content, bigText, bigTextSummary, summary, soundMode, soundFile, contentIntent, secondaryIntent);

            case BIG_TEXT_INBOX:
                // Here bigText also serves as the inbox's expanded title.
                return showInboxText(context, notifyId, largeIcon, title, content, bigText, lines, bigTextSummary, summary, soundMode, soundFile, contentIntent, secondaryIntent);

            case AUTO:
                // The order of preference is inbox, then big text (only when both bigText and
                // bigTextSummary are non-empty), then big picture, else normal. For example, no
                // lines, a set bigText with an empty summary, and a bigPicture give BIG_IMAGE.
                if (lines != null && lines.length > 0) {
                    return show(context, Style.BIG_TEXT_INBOX);
                } else if (!TextUtils.isEmpty(bigText) && !TextUtils.isEmpty(bigTextSummary)) {
                    return show(context, Style.BIG_TEXT);
                } else if (bigPicture != null) {
                    return show(context, Style.BIG_IMAGE);
                } else {
                    return show(context, Style.NORMAL);
                }

            case CUSTOM:
                // Nothing is posted and 0 is returned, which newNotificationId can also produce as
                // a real id.
                return 0;

            default:
                return showNormal(context, notifyId, largeIcon, title, content, summary, soundMode, soundFile, contentIntent, secondaryIntent);

        }
    }

    /**
     * Sets the small icon, title, text and the current time, and sets auto-cancel so that a tap
     * dismisses the notification. It repeats the title/content check, so the builder is never
     * given empty text, even when this is reached directly.
     */
    private final void setBaseInfo(NotificationCompat.Builder builder, int notificationIcon , String title , String content) {
        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            throw new ApplicationException("The notify info what title or content is null.");
        }

        builder.setSmallIcon(notificationIcon)
                .setContentTitle(title)
                .setContentText(content).setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
    }

    /**
     * Applies the large icon and the sub text only when each is present; otherwise the builder's
     * own values stay.
     */
    private final void setNotificationImage(NotificationCompat.Builder builder, Bitmap largeIcon, String subText){
        if(largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if(!TextUtils.isEmpty(subText)){
            builder.setSubText(subText);
        }
    }

    /**
     * When both a sound file and a mask are present, each mask bit enables a custom effect and
     * setDefaults is not called. When either is missing, the mask goes to setDefaults (0 for
     * null), so system defaults apply and the file is ignored.
     */
    private final void setNotificationSound(NotificationCompat.Builder builder, QuavivikPushMessage.Flags mode, File sound) {


        if(null != sound && null != mode) {
            // For example, the mask DEFAULT_SOUND|DEFAULT_VIBRATE (1|2 = 3) plays the file on the
            // notification stream and vibrates, but sets no lights.
            if ((mode.getMask() & Notification.DEFAULT_SOUND) == Notification.DEFAULT_SOUND) {
                Log.i("NotificationUtils", "setSoundFile:"+ sound.getAbsolutePath());
                builder.setSound(Uri.fromFile(sound), AudioManager.STREAM_NOTIFICATION);
            }
            if ((mode.getMask() & Notification.DEFAULT_VIBRATE) == Notification.DEFAULT_VIBRATE) {
                // Android reads this pattern as alternating off and on durations in milliseconds,
                // starting with a 1000 ms wait.
                long[] patter = { 1000, 1000,1000, 1000,1000};
                builder.setVibrate(patter);
            }
            if ((mode.getMask() & Notification.DEFAULT_LIGHTS) == Notification.DEFAULT_LIGHTS) {
                // Green light, 100 ms on and 100 ms off.
                builder.setLights(Color.GREEN, 100, 100);
            }
        } else {
            if(null == mode) {
                builder.setDefaults(0);
            }else{
                builder.setDefaults(mode.getMask());
            }
        }

    }

    /**
     * Wraps the caller's PendingIntents in service PendingIntents aimed at PushSdkService with the
     * SHOW_NOTIFY action, so the service gets them along with the notification id. Request codes
     * are random from 0 to 4999 because, with flags 0, a PendingIntent whose intent and request
     * code match an existing one reuses it with the old extras. Two posts that draw the same code
     * would still share those extras.
     */
    private final void setNotifyIntent(Context context, NotificationCompat.Builder builder, PendingIntent showActivityPendingInent, PendingIntent deleteActivityPendingIntent, PendingIntent fullScreenPendingIntent, boolean highPriority, int id) {
        if(showActivityPendingInent != null) {
            Random ran = new Random();
            builder.setContentIntent(PendingIntent.getService(context, ran.nextInt(5000),
                    new Intent(context, PushSdkService.class).setAction("com.quavivik.pushsdk.server.SHOW_NOTIFY")
                    .putExtra("pending", showActivityPendingInent)
                    .putExtra("extra",extra)
                    .putExtra("notifictionId", id)
                    .putExtra("mode", mode)
                    .putExtra("mid", mid)
                    , 0));
        }

        // The delete path carries only the wrapped intent and the id, without extra, mode or mid.
        if(deleteActivityPendingIntent != null) {
            Random ran = new Random();
            builder.setDeleteIntent(PendingIntent.getService(context, ran.nextInt(5000),
                    new Intent(context, PushSdkService.class).setAction("com.quavivik.pushsdk.server.SHOW_NOTIFY")
                    .putExtra("pending", deleteActivityPendingIntent)
                    .putExtra("notifictionId", id)
                    , 0));
        }

        // A full-screen intent is set directly, without the service wrapper.
        if(fullScreenPendingIntent != null) {
            builder.setFullScreenIntent(fullScreenPendingIntent, highPriority);
        }
    }

    //=============================================================================================
    // Common Builder.
    //=============================================================================================
    public static Builder builder(int notifyId, String title, String content) {
        // Shortcut for new Builder; the title and content are not checked until a show call.
        return new Builder(notifyId, title, content);
    }

    //=============================================================================================
    // class Builder
    //=============================================================================================
    public static class Builder {

        private final int notifyId;
        private final String title;
        private final String content;
        /**
         * Unless setSound is called, the Flags constant DEFAULT_ALL decides sound, vibration and
         * lights.
         */
        private QuavivikPushMessage.Flags soundMode = QuavivikPushMessage.Flags.DEFAULT_ALL;

        private String subText;
        private String summary;
        private String mid;
        private File soundFile;
        private Bitmap largeIcon;

        // BigText Style
        private String bigText;
        private String bigTextSummary;

        // Big Image Style
        private Bitmap bigPicture;

        // Inbox Style
        private String[] lines;

        // Actions
        private PendingIntent contentIntent;
        private PendingIntent secondaryIntent;
        private PendingIntent dismissIntent;
        private boolean autoCancel;
        private Parcelable extra;
        private int mode;

        /**
         * Only notifyId, title and content are required here, and none of them is validated.
         */
        public Builder(int notifyId, String title, String content) {
            this.notifyId = notifyId;
            this.title = title;
            this.content = content;
        }

        /**
         * Sets the flag mask, not the file. With null and no sound file, setDefaults(0) is used.
         */
        public Builder setSound(QuavivikPushMessage.Flags mode) {
            this.soundMode = mode;
            return this;
        }

        /**
         * The file is used only when soundMode is also non-null and has the DEFAULT_SOUND bit set.
         */
        public Builder setSoundFile(File s) {
            this.soundFile = s;
            return this;
        }

        /**
         * Tap target; it is forwarded through PushSdkService together with extra, mode and mid.
         */
        public Builder setContentIntent(PendingIntent i) {
            this.contentIntent = i;
            return this;
        }

        /**
         * show uses this as the dismissal (delete) intent.
         */
        public Builder setSecondaryIntent(PendingIntent i) {
            this.secondaryIntent = i;
            return this;
        }

        public Builder setExtra(Parcelable bundle){
            this.extra = bundle;
            return this;
        }

        public Builder setMid(String mid){
            this.mid = mid;
            return this;
        }

        /**
         * Stored as an int extra for PushSdkService; it has no effect on sound, vibration or
         * lights.
         */
        public Builder setMode(int mode){
            this.mode = mode;
            return this;
        }

        /**
         * Each call creates a new helper from the builder's current values, so one Builder can
         * produce several helpers.
         */
        public NotificationHelper build() {
            return new NotificationHelper(this);
        }
    }

}
