/*
 * Singleton that keeps the current session id, an MD5 of the common device id concatenated with
 * the current time. getSessionId creates an id lazily. refreshSessionIfExpired replaces it once
 * more than the stored maximum lifetime has passed since the stored start time, which
 * updateSessionStartTime records.
 */
package app.core;

import android.text.TextUtils;

public class SessionManager {
	private static final SessionManager instance = new SessionManager();

	private String sessionId;

	private SessionManager () {
	}

	public static SessionManager getInstance () {
		return instance;
	}

	public synchronized boolean refreshSessionIfExpired () {
		long lastTimestamp = AnalyticsCounter.getInstance().get
				("session_start_timestamp", 0l);
		long curTimestamp = System.currentTimeMillis();
		// The maximum lifetime defaults to 30 * 1000 = 30000 ms. With no stored start time, the
		// start is 0, so the elapsed time is the whole epoch time and exceeds the default
		// lifetime.
		long maxLifeTime = AnalyticsCounter.getInstance().get
				("session_max_life_time", 30 * 1000l);

		// This does not update session_start_timestamp, so every later call also regenerates the
		// id until updateSessionStartTime runs.
		if (curTimestamp - lastTimestamp > maxLifeTime) {
			sessionId = Md5Util.md5(DeviceInfo2.getInstance().getCommonDeviceId()
					+ (DeviceInfo.getCurrentTime()));
			return true;
		}

		return false;
	}

	protected synchronized String generateSessionId () {
		return Md5Util.md5(DeviceInfo2.getInstance().getCommonDeviceId()
				+ (DeviceInfo.getCurrentTime()));
	}

	public synchronized boolean updateSessionStartTime () {
		AnalyticsCounter.getInstance().put("session_start_timestamp",
				System.currentTimeMillis());
		return true;
	}

	public synchronized String getSessionId () {
		if (TextUtils.isEmpty(sessionId)) {
			sessionId = generateSessionId();
		}

		return sessionId;
	}
}
