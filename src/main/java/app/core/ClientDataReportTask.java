/*
 * Report task that posts a DeviceInfo3, sent as the UTF-8 bytes of its toString, to a URL obtained
 * from RandomUtil. A reply counts as success only for HTTP 200 with a JSON flag of 1. isAvailable
 * returns false.
 */
package app.core;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.client.methods.HttpHead;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientDataReportTask extends AbsHttpReport<DeviceInfo3> {
	/**
	 * Returns RandomUtil.getUrl(7), or null if either caught exception is thrown.
	 */
	@Override
	protected String getUrl () {
		String messageId = null;

		try {
			messageId = RandomUtil.getUrl(7);
		} catch (DownloadException e) {
			e.printStackTrace();
		} catch (AppRuntimeException e) {
			e.printStackTrace();
		}

		return messageId;
	}

	@Override
	protected HttpHead buildHeaders () {
		HttpHead result = new HttpHead();
		result.setHeader("Content-Type", "application/octet-stream");
		result.setHeader("UserAgent", UserAgent.getUserAgent());
		return result;
	}

	@Override
	protected void writeRequest (OutputStream writer, DeviceInfo3 report)
			throws IOException {
		// The body is the report's toString encoded as UTF-8; an unsupported encoding would
		// surface as an IOException.
		writer.write(report.toString().getBytes("UTF-8"));
	}

	@Override
	public boolean isValid (DeviceInfo3 deviceInfo3) {
		return super.isValid(deviceInfo3);
	}

	@Override
	public boolean onResponse (int httpCode, byte[] bytes, DeviceInfo3
			deviceInfo3) {
		// Logs the code and report before parsing, so every response is logged even when its body
		// is not JSON.
		Log.i("ClientDataReport", "code:" + httpCode + "  info:" +
				deviceInfo3.toString());
		AnalyticsAgent.sendLog(0, "ClientDataReport -- code:" +
				httpCode + "  info:" + deviceInfo3.toString());

		try {
			// The body is decoded with the platform default charset; a non-JSON body or a missing
			// flag key throws JSONException, which ends in false.
			JSONObject json = new JSONObject(new String(bytes));
			int flag = json.getInt("flag");

			// Both checks are needed: e.g. code 200 with flag 0, or code 500 with flag 1, is
			// logged as an error and returns false.
			if (httpCode == 200 && flag == 1) {
				AnalyticsAgent.sendLog(-1, json.toString());
				return true;
			}

			Log.e("ClientDataReport", "" + json.toString());
			AnalyticsAgent.sendLog(-1, json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public void onFailed (int httpCode, String errorMsg, DeviceInfo3
			deviceInfo3) {
		super.onFailed(httpCode, errorMsg, deviceInfo3);
	}

	@Override
	public boolean isAvailable () {
		return false;
	}
}
