/*
 * Keeps one ongoing status-bar player notification whose play, previous and next buttons send
 * broadcasts back into the app, which an inner receiver passes to a PlayControlListener.
 * setContext must be called before getInstance. The first getInstance call builds the notification
 * and registers the receiver. updateText and setPlaying then change the shared RemoteViews and
 * repost it under one fixed id. release unregisters the receiver and clears the singleton, so the
 * next getInstance builds everything again against the current static context.
 */
package com.quavivik.box.dao;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RemoteViews;

import com.quavivik.box.R;
import com.quavivik.box.ui.MainActivity;

public class NotifyHelper {

	/**
	 * Held statically and used for every receiver registration, PendingIntent and system-service
	 * lookup made by the instance.
	 */
	private static Context appContext;
	private static NotifyHelper instance;

	public static void setContext(Context context) {
		appContext = context;
	}

	/**
	 * setContext must be called first, or this throws. The first call after start or after release
	 * registers the receiver and builds the notification; later calls return the same instance.
	 */
	public static NotifyHelper getInstance() {
		if (appContext == null) {
			throw new IllegalArgumentException("context is null");
		}
		if (instance == null) {
			instance = new NotifyHelper();
			instance.initNotification();
		}
		return instance;
	}

	private NotificationManager notificationManager;
	private Notification notification;
	private RemoteViews remoteViews;
	private BroadcastReceiver receiver;

	/**
	 * Both notify and cancel use this id, so each update replaces the single notification instead
	 * of adding another.
	 */
	private final int notifyId = 1001;
	/**
	 * Each code is both the "code" extra the receiver switches on and the request code of its
	 * broadcast PendingIntent. The three intents differ only in extras, which PendingIntent
	 * matching ignores, so distinct request codes are what keep them apart under
	 * FLAG_UPDATE_CURRENT.
	 */
	private final int playCode = 1111;
	private final int preCode = 1112;
	private final int nextCode = 1113;

	private PlayControlListener listener;

	private void initNotification() {

		IntentFilter filter = new IntentFilter();
		// The filter and all three button intents use this same action string, so a change must be
		// made in every place at once.
		filter.addAction("COM.QUAVIVIK.BOX.NOTIFY");
		receiver = new NotifyReceviver();
		appContext.registerReceiver(receiver, filter);

		notificationManager = (NotificationManager) appContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification(R.drawable.icon_notify,
				appContext.getString(R.string.app_name),
				System.currentTimeMillis());

		// The user cannot swipe this notification away; only cancelNotification removes it.
		notification.flags = Notification.FLAG_NO_CLEAR;
		remoteViews = new RemoteViews(appContext.getPackageName(),
				R.layout.notification_player);
		notification.contentView = remoteViews;

		// Tapping the body of the notification, outside the buttons, opens MainActivity.
		Intent GPSIntent = new Intent(appContext, MainActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(appContext,
				1115, GPSIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = pendingIntent;

		Intent playintent = new Intent().setAction("COM.QUAVIVIK.BOX.NOTIFY");
		playintent.putExtra("code", playCode);
		notification.contentView
				.setOnClickPendingIntent(
						R.id.imageButton20,
						PendingIntent.getBroadcast(appContext, playCode,
								playintent, PendingIntent.FLAG_UPDATE_CURRENT));

		Intent preIntent = new Intent().setAction("COM.QUAVIVIK.BOX.NOTIFY");
		preIntent.putExtra("code", preCode);
		notification.contentView
				.setOnClickPendingIntent(
						R.id.imageButton19,
						PendingIntent.getBroadcast(appContext, preCode,
								preIntent, PendingIntent.FLAG_UPDATE_CURRENT));

		Intent nextIntent = new Intent().setAction("COM.QUAVIVIK.BOX.NOTIFY");
		nextIntent.putExtra("code", nextCode);
		notification.contentView
				.setOnClickPendingIntent(
						R.id.imageButton21,
						PendingIntent.getBroadcast(appContext, nextCode,
								nextIntent, PendingIntent.FLAG_UPDATE_CURRENT));

	}

	public void cancelNotification() {
		notificationManager.cancel(notifyId);
	}

	public void setListener(PlayControlListener listener) {
		this.listener = listener;
	}

	/**
	 * The notification itself stays posted; call cancelNotification as well to remove it from the
	 * status bar.
	 */
	public void release() {
		if (receiver != null) {
			appContext.unregisterReceiver(receiver);
		}
		instance = null;
	}

	public void updateText(String title, String subTitle) {
		// initNotification never posts the notification, so it first appears on the first call to
		// this method or to setPlaying.
		if (notification.contentView != null) {
			notification.contentView.setTextViewText(R.id.textView35, title);
			notification.contentView.setTextViewText(R.id.textView34, subTitle);
			notificationManager.notify(notifyId, notification);
		}
	}

	/**
	 * Shows the pause icon while playing and the play icon otherwise, then reposts the whole
	 * notification so the change becomes visible.
	 */
	public void setPlaying(boolean isplaying) {
		if (isplaying) {
			remoteViews.setImageViewResource(R.id.imageButton20,
					R.drawable.statusbar_pause);
		} else {
			remoteViews.setImageViewResource(R.id.imageButton20,
					R.drawable.statusbar_play);
		}
		notificationManager.notify(notifyId, notification);
	}

	public interface PlayControlListener {

		void onPlay();

		void onNext();

		void onPre();
	}

	/**
	 * Being an inner class, the receiver reads the listener of the instance that registered it. A
	 * missing extra yields 0, which falls through to default and is ignored. Clicks are dropped
	 * while no listener is set.
	 */
	public class NotifyReceviver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			int code = intent.getIntExtra("code", 0);
			switch (code) {
			case playCode:
				if (listener != null) {
					listener.onPlay();
				}
				break;
			case preCode:
				if (listener != null) {
					listener.onPre();
				}
				break;
			case nextCode:
				if (listener != null) {
					listener.onNext();
				}
				break;

			default:
				break;
			}
		}

	}

}
