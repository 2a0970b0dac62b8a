/*
 * Sends one report over HTTP and passes the outcome to callbacks. handleRequest checks the network
 * and isValid, opens a connection with the subclass's getUrl and buildHeaders, lets writeRequest
 * fill the body (gzip-compressed when isAvailable() is true), reads the whole reply, then calls
 * onResponse on status 200 or onFailed otherwise. The connection and response streams are instance
 * fields shared by openConnection2, readResponse and closeConnection, so one instance runs one
 * request at a time.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpHead;

public abstract class AbsHttpReport<Info extends ReportInfo> implements Reporter<Info> {

	private static final String TAG = "AbsReport";
	/**
	 * Set by readResponse and closed and cleared by closeConnection; mGzipInputStream wraps
	 * mInputStream only for gzip-encoded replies.
	 */
	private InputStream mInputStream = null;
	private GZIPInputStream mGzipInputStream = null;
	private ByteArrayOutputStream mByteArrayOutputStream = null;
	private byte[] mBuffer = new byte[2048];
	/**
	 * Assigned by openConnection2 and set back to null by closeConnection; subclasses may use it
	 * between those calls.
	 */
	protected HttpURLConnection mConn;


	@Override
	public boolean handleRequest(Context context, String method, Info info) {
		// 当前所处的网络不可用
		if (!checkNetwork(context.getApplicationContext())) {
			// No connection is made; an unusable network is reported through onFailed with code
			// 404.
			onFailed(404, "network error that can't to be used.", info);
			return false;
		}
		if (!isValid(info)) {
			// A rejected report returns false without calling onFailed.
			return false;
		}
		// Exceptions are only recorded here and reported after the finally block has closed the
		// connection.
		boolean failed = false;
		String errMsg = "";
		String url = getUrl();
		HttpHead headers = buildHeaders();
		// If openConnection2 returns false (empty URL or an exception), failed stays false and the
		// method returns false without calling onFailed.
		if (openConnection2(url, headers, method)) {
			OutputStream out = null;
			try {

				if (isAvailable()) {
					out = new GZIPOutputStream(mConn.getOutputStream());
				} else {
					out = mConn.getOutputStream();
				}
				writeRequest(out, info);
				int responseCode = mConn.getResponseCode();
				// HttpURLConnection.getInputStream throws for status 400 and above, so such
				// replies end in the catch blocks and are reported with code 100, not their own
				// status.
				byte[] inData = readResponse();
				Log.i("Responce code:", "" + responseCode);
				Log.i("Responce", new String(inData, "UTF-8"));
				// Only 200 counts as success; a readable 201 or 204 goes to onFailed with the body
				// text as message.
				if (responseCode == HttpURLConnection.HTTP_OK) {
					onResponse(responseCode, inData, info);
					return true;
				} else {
					String error = new String(inData, "UTF-8");
					onFailed(responseCode, error, info);
					return false;
				}
			} catch (IOException e) {
				failed = true;
				errMsg = e.getMessage();
			} catch (Exception e) {
				failed = true;
				errMsg = e.getMessage();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					out = null;
				}
				closeConnection();
			}
		}
		if (failed) {
			// Code 100 marks a thrown exception; errMsg is null when the exception had no message.
			onFailed(100, "hasException error --" + errMsg, info);
		}
		return false;
	}
	/**
	 * Writes the body for info into out, which may be a gzip wrapper; handleRequest closes out
	 * afterwards.
	 */
	protected abstract void writeRequest(OutputStream out, Info info) throws IOException;

	protected abstract HttpHead buildHeaders();

	/**
	 * A null or empty URL makes handleRequest return false without calling onFailed.
	 */
	protected abstract String getUrl();

	protected boolean checkNetwork(Context context) {
		// Usable unless NetworkUtil.getNetworkType returns 1; its flag is true only when the
		// stored only_wifi value is 1.
		return NetworkUtil.getNetworkType(context, AnalyticsCounter.getInstance().getInt("only_wifi", 0) == 1) != 1;
	}


	/**
	 * Configures without connecting: input and output enabled, 30-second connect and read
	 * timeouts. Any exception is printed and yields false.
	 */
	protected boolean openConnection2(String url, HttpHead httpHead, String method) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		try {
			URL target = new URL(url);
			mConn = (HttpURLConnection) target.openConnection();
			mConn.setDoInput(true);
			mConn.setDoOutput(true);
			mConn.setRequestMethod(method);
			mConn.setConnectTimeout(30 * 1000);
			mConn.setReadTimeout(30 * 1000);
			if (httpHead != null) {
				for (Header item : httpHead.getAllHeaders()) {
					// addRequestProperty appends, so two headers with one name are both sent.
					mConn.addRequestProperty(item.getName(), item.getValue());
				}
			}
			return true;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public boolean isValid(Info info) {
		return true;
	}

	@Override
	public abstract boolean onResponse(int responseCode, byte[] data, Info info);

	@Override
	public void onFailed(int errCode, String message, Info info) {
		// Logs, sends to AnalyticsAgent with the concrete class name and passes to ReportCounter;
		// a null info throws at toString.
		Log.d(TAG, " failed -- error code:" + errCode + " that because " + message + " : " + info.toString());
		AnalyticsAgent.sendLog(0, getClass().getSimpleName() + " failed -- error code:" + errCode + " that because " + message + " : " + info.toString());
		ReportCounter.handleReportResult(errCode, message, info);
	}

	/**
	 * Reads the whole body into memory in 2048-byte chunks, gunzipping when Content-Encoding
	 * contains gzip (e.g. gzip or x-gzip); needs a connection from openConnection2.
	 */
	protected final byte[] readResponse() throws IOException {
		mInputStream = mConn.getInputStream();
		mByteArrayOutputStream = new ByteArrayOutputStream();
		String encoding = mConn.getContentEncoding();
		if (encoding != null && encoding.indexOf("gzip") != -1) {

			mGzipInputStream = new GZIPInputStream(mInputStream);
			int len;
			while ((len = mGzipInputStream.read(mBuffer)) != -1) {
				mByteArrayOutputStream.write(mBuffer, 0, len);
			}
		} else {
			int len;
			while ((len = mInputStream.read(mBuffer)) != -1) {
				mByteArrayOutputStream.write(mBuffer, 0, len);
			}
		}

		return mByteArrayOutputStream.toByteArray();
	}

	/**
	 * Closes each stream still set, then disconnects; all fields are nulled, so a second call does
	 * nothing.
	 */
	protected final void closeConnection() {
		if (mInputStream != null) {
			try {
				mInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mInputStream = null;
		}
		if (mGzipInputStream != null) {
			try {
				mGzipInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mGzipInputStream = null;
		}
		if (mByteArrayOutputStream != null) {
			try {
				mByteArrayOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mByteArrayOutputStream = null;
		}
		if (mConn != null) {
			mConn.disconnect();
			mConn = null;
		}
	}
}
