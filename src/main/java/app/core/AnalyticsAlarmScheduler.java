/*
 * Singleton that schedules a repeating wake-up alarm broadcasting a package-specific report
 * action, keeping the AlarmManager and PendingIntent it used in fields.
 */
package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class AnalyticsAlarmScheduler {
	private static AnalyticsAlarmScheduler instance = new AnalyticsAlarmScheduler();

	private AlarmManager alarmManager;
	private PendingIntent pendingIntent;

	private AnalyticsAlarmScheduler() {

	}

	public static AnalyticsAlarmScheduler getInstance() {
		if (instance == null) {
			instance = new AnalyticsAlarmScheduler();
		}

		return instance;
	}

	// 通过AlarmManager定时发送上报广播
	public void startRepeatingAlarm(Context context, long millis) {
		Bundle bundle = new Bundle();
		String action = context.getPackageName() + ".REPORT_ALARM";
		Log.d("AnalyticsAlarm", "action--" + action);
		pendingIntent = createPendingIntent(context,
				action, bundle);
		alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP at the current wall-clock time fires the first broadcast at once and then
		// every millis milliseconds; for example, 3600000 repeats hourly and wakes the device each
		// time.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis(), millis, pendingIntent);
	}

	// 创建AlarmManager的请求Intent
	private PendingIntent createPendingIntent(Context context, String action,
			Bundle bundle) {
		Intent intent = new Intent(action);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// Request code 0 and flags 0 return the existing PendingIntent for the same action, so a
		// repeated call replaces the earlier alarm instead of adding a second one.
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}
}
