/*
 * Singleton that assembles analytics request objects. Each build method starts from
 * createBasicReport, which fills device, app, network and time fields, then adds its own fields
 * and marks the result enabled. Device, timed and stat requests also carry a hand-built JSON
 * string from buildLoginParams with device identifiers, an optional session id and extra
 * parameters. setContext should be called first: with a null context, the context-dependent fields
 * are skipped in buildDeviceReport and createBasicReport, while buildLoginParams passes the null
 * on as is. Build methods are synchronized on the singleton.
 */
package app.core;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {
	private Context context;

	private static RequestBuilder instance = new RequestBuilder();
	private RequestBuilder () { };

	public static RequestBuilder getInstance () {
		return instance;
	}

	public void setContext (Context ctx) {
		context = ctx;
	}

	/**
	 * Extends the basic report with hardware and location fields. Bluetooth, GPS, Wi-Fi, sensor,
	 * MAC and root fields are filled only with a context, and latitude and longitude only when a
	 * last location is found.
	 */
	public synchronized DeviceInfo3 buildDeviceReport (HashMap<String,
			String> extParams) {
		DeviceInfo3 result = new DeviceInfo3(createBasicReport(context));
		result.setMobileDevice(true);
		result.setFlashVersion(null);
		result.setJavaSupport(true);
		result.setDefaultBrowser(null);
		result.setManufacturer(android.os.Build.MANUFACTURER);
		result.setModel(android.os.Build.MODEL);
		result.setModuleName(android.os.Build.PRODUCT);
		result.setLanguage(java.util.Locale.getDefault().getLanguage());
		result.setImsi(DeviceInfo2.getInstance().getSubscriberId());
		result.setImei(DeviceInfo2.getInstance().getDeviceId());

		if (context != null) {
			result.setHaveBluetooth(DeviceInfo.hasBluetooth(context));
			result.setHaveGps(DeviceInfo.hasLocationService(context));
			result.setHaveWifi(DeviceInfo.hasWifi(context));
			result.setHaveGravity(DeviceInfo.hasSensor(context));
			result.setWifiMac(DeviceInfo.getWifiMacAddress(context));
			result.setJailbroken(DeviceInfo.isRooted());

			Location location = DeviceInfo.getLastLocation(context);

			if (location != null) {
				result.setLatitude(location.getLatitude());
				result.setLongitude(location.getLongitude());
			}
		}

		// The ext JSON includes the current session id, which getSessionId creates if none exists
		// yet.
		result.setExtJson(buildLoginParams(context, SessionManager.getInstance
				().getSessionId(), extParams));
		result.setEnabled(true);
		return result;
	}

	public synchronized EventRequest buildEventRequest (String activityName,
			HashMap<String, String> extParams, String... params) {
		EventRequest result = new EventRequest(createBasicReport(context));
		// Params are positional (type, id, account, label, JSON), and missing ones default to
		// empty. For example, buildEventRequest(name, null, "click") gives type click and the
		// other four empty.
		int len = params == null ? 0 : params.length;
		String eventType = len > 0 ? params[0] : "";
		String eventId = len > 1 ? params[1] : "";
		String account = len > 2 ? params[2] : "";
		String label = len > 3 ? params[3] : "";
		String json = len > 4 ? params[4] : "";
		String eventJson = null;

		// A non-empty fifth param takes precedence over extParams. Only when it is empty are
		// extParams turned into a JSON object; with neither, the event JSON stays null.
		if (!TextUtils.isEmpty(json)) {
			eventJson = json;
		} else if (extParams != null) {
			JSONObject jsonObj = new JSONObject();
			for (String key : extParams.keySet()) {
				// A failing put is logged and that key is skipped; the remaining keys are still
				// added.
				try {
					jsonObj.put(key, extParams.get(key));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			eventJson = jsonObj.toString();
		}

		result.setEventType(eventType);
		result.setEventId(eventId);
		result.setAccount(account);
		result.setLabel(label);
		result.setEventJson(eventJson);
		result.setActivity(activityName);
		result.setSessionId(SessionManager.getInstance().getSessionId());
		result.setEnabled(true);
		return result;
	}

	public synchronized TimedRequest buildTimedRequest (ShareEvent event,
			HashMap<String, String> extParams) {
		// Duration is now minus the event's timestamp, e.g. an event stamped 1000 ms ago gives
		// 1000.
		long timestamp = System.currentTimeMillis();
		TimedRequest result = new TimedRequest(createBasicReport(context));
		result.setSessionId(SessionManager.getInstance().getSessionId());
		result.setSceneName(event.getSceneName());
		result.setTime(event.getTime());
		result.setTimestamp(DeviceInfo.formatTime(timestamp));
		result.setDuration(timestamp - event.getTimestamp());
		// Passes null as the session id, so this ext JSON has no session_id key, unlike the device
		// and stat requests.
		result.setExtJson(buildLoginParams(context, null, extParams));
		result.setEnabled(true);
		return result;
	}

	public synchronized StatRequest buildStatRequest (String param, String id,
			HashMap<String, String> extParams) {
		StatRequest result = new StatRequest(createBasicReport(context));
		result.setId(id);
		result.setType(param);

		String json = buildLoginParams(context, SessionManager.getInstance()
				.getSessionId(), extParams);
		result.setExtJson(json);
		result.setEnabled(true);
		return result;
	}

	public synchronized BracedValue buildSessionRequest () {
		BracedValue result = new BracedValue(createBasicReport(context));
		result.setEnabled(true);
		return result;
	}

	public synchronized CrashLogConfig buildSimpleRequest (String activity) {
		CrashLogConfig result = new CrashLogConfig(createBasicReport(context));
		result.setEnabled(true);
		result.setName(activity);
		return result;
	}

	/**
	 * Reads the clock once so the formatted time and the raw timestamp agree; the network name is
	 * set only when ctx is non-null.
	 */
	protected synchronized ShareReportData createBasicReport (Context ctx) {
		long now = System.currentTimeMillis();
		ShareReportData result = new ShareReportData();
		result.setAppKey(DeviceInfo2.getInstance().getChannelId());
		result.setOsVersion(DeviceInfo2.getInstance().getOsVersion());
		result.setDeviceId(DeviceInfo2.getInstance().getCommonDeviceId());
		result.setResolution(DeviceInfo2.getInstance().getScreenResolution());
		result.setDeviceName(DeviceInfo2.getInstance().getDeviceModel());
		result.setAppVersion(DeviceInfo2.getInstance().getAppVersion());

		if (ctx != null) {
			result.setNetwork(DeviceInfo.getNetworkName(ctx));
		}

		result.setUserId(DeviceInfo.getUserIdPref());
		result.setTime(DeviceInfo.formatTime(now));
		result.setMccMnc(DeviceInfo2.getInstance().getOperatorCode());
		result.setChannel(DeviceInfo2.getInstance().getChannel());

		result.setTimestamp(now);
		result.setEnabled(true);
		return result;
	}

	/**
	 * Concatenates a JSON object by hand. The fixed keys __logintype__, imei, android_id,
	 * wifi_mac, serial_num and serial come first, then session_id when it is non-empty, then each
	 * extParams entry, all as quoted string values. With sessionId abc and extParams {k=v}, the
	 * string ends with "session_id":"abc", "k":"v"}.
	 */
	private String buildLoginParams (Context context,
			String sessionId, HashMap<String, String> extParams) {
		// The login type comes from the stored counter value login_type and defaults to "0".
		String logintype = AnalyticsCounter.getInstance().get("login_type", "0");
		StringBuilder result = new StringBuilder();
		result.append("{\"").append("__logintype__").append
				("\":\"").append(logintype).append("\", ");
		result.append("\"imei\":\"").append(DeviceInfo2.getInstance()
				.getDeviceId()).append("\", ");
		result.append("\"android_id\":\"").append(DeviceInfo2.getInstance()
				.getCommonDeviceId()).append("\", ");
		result.append("\"wifi_mac\":\"").append(DeviceInfo.getWifiMacAddress
				(context)).append("\", ");
		result.append("\"serial_num\":\"").append(DeviceInfo
				.getSystemSerial()).append("\", ");
		result.append("\"serial\":\"").append(DeviceInfo.getSerialNumber())
				.append("\"");

		if (!TextUtils.isEmpty(sessionId)) {
			result.append(", \"session_id\":\"").append(sessionId).append
					("\"");
		}

		// Entries follow HashMap iteration order, so their order in the string is not fixed.
		if (extParams != null && extParams.size() > 0) {
			for (String key : extParams.keySet()) {
				result.append(", \"").append(key).append("\":\"").append
						(extParams.get(key)).append("\"");
			}
		}

		result.append("}");
		return result.toString();
	}
}
