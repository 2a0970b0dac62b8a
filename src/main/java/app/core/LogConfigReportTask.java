/*
 * Sends a BracedValue as UTF-8 text to a report URL and handles the reply as JSON. The returned
 * config is saved under "analytics_logconfig" only when the HTTP code is 200 and "flag" is 1.
 * Every reply body that parses is also passed to AnalyticsAgent.sendLog.
 */
package app.core;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.client.methods.HttpHead;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class LogConfigReportTask extends AbsHttpReport<BracedValue> {

	/**
	 * Holds the URL from the last successful lookup and is kept across calls.
	 */
	private String configKey;

	@Override
	protected String getUrl() {
		// The log-config report's URL from the table. If that fails, the previous value is
		// returned, which is null on the first call.
		try {
			configKey = RandomUtil.getUrl(11);
		} catch (DownloadException e) {
			e.printStackTrace();
		} catch (AppRuntimeException e) {
			e.printStackTrace();
		}
		return configKey;
	}

	@Override
	protected HttpHead buildHeaders() {
		HttpHead head = new HttpHead();
		head.setHeader(HTTP.CONTENT_TYPE, HTTP.OCTET_STREAM_TYPE);
		// The header is named "UserAgent", not the standard "User-Agent".
		head.setHeader("UserAgent", UserAgent.getUserAgent());
		return head;
	}

	@Override
	protected void writeRequest(OutputStream os, BracedValue info)
			throws IOException {
		// The body is the value's toString() in UTF-8, flushed right away.
		os.write(info.toString().getBytes("UTF-8"));
		os.flush();
	}

	@Override
	public boolean onResponse(int code, byte[] content, BracedValue info) {
		Log.i("LogConfigReport", "code:"+code+"  info:"+info.toString());
		AnalyticsAgent.sendLog(0,
				"LogConfigReport -- code:" + code + "  info:" + info.toString());
		JSONObject obj;
		try {
			// The body is decoded with the platform default charset. A body that is not JSON, or
			// has no "flag", throws JSONException and the method returns false.
			obj = new JSONObject(new String(content));
			int flag = obj.getInt("flag");
			// Code 200 with flag 0, for example, is logged as an error and returns false.
			if (code == 200 && flag == 1) {
				AnalyticsCounter.getInstance().save("analytics_logconfig", new String(content)); 
				AnalyticsAgent.sendLog(-1, obj.toString());
				return true;
			} else {
				Log.e("LogConfigReport", "" + obj.toString());  
				AnalyticsAgent.sendLog(-1, obj.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

}
