/*
 * Reads a verification code from recent SMS. register attaches an SmsObserver to the SMS content
 * URI, and each change makes readCode scan messages newer than timeWindow, newest first, for the
 * first body matching pattern. The code is the startIndex to endIndex slice of that match and goes
 * to the callback. unregister must be called to detach the observer.
 */
package app.core;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeReader {
    /**
     * With the defaults, the bracketed prefix is 5 characters long, so substring(5, 11) keeps
     * exactly the six digits.
     */
    public static String codePattern = "【示例站】[0-9]{6}";
    private static Uri smsUri = Uri.parse("content://sms/");

    private String pattern = codePattern;
    /**
     * 600000 ms, a ten-minute look-back.
     */
    private long timeWindow = 600000L;
    private static int defaultStart = 5;
    private static int defaultEnd = 11;

    private Handler handler = new Handler();
    private Context context;
    private CodeCallback callback;

    private ContentObserver observer;
    private int startIndex = defaultStart;
    private int endIndex = defaultEnd;


    public SmsCodeReader(Context context, CodeCallback callback, String pattern, long timeWindow, int start, int end) {
        this.context = context;
        this.callback = callback;
        this.pattern = pattern;
        this.timeWindow = timeWindow;
        this.startIndex = start;
        this.endIndex = end;
        this.observer = new SmsObserver(this, handler);
    }

    public SmsCodeReader(Context context, CodeCallback callback) {
        this(context, callback,codePattern, 600000L, defaultStart, defaultEnd);
    }

    public void register() {
        context.getContentResolver().registerContentObserver(smsUri, true, observer);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(observer);
    }

    public void readCode() {
        String[] projection = new String[] { "body" };
        String selection = " date >  " + (System.currentTimeMillis() - timeWindow);

        Cursor cur = context.getContentResolver().query(smsUri, projection, selection, null, "date desc");

        if (null == cur) {
            return;
        }

        String code = "";
        // An empty cursor starts after the last row, so the loop body never runs.
        cur.moveToFirst();
        while (!cur.isAfterLast()) {
            String smsBody = cur.getString(0);

            Pattern p = Pattern.compile(pattern);
            if (TextUtils.isEmpty(smsBody)) {
                cur.moveToNext();
                continue;
            }

            Matcher m = p.matcher(smsBody);
            String tmp;
            if (m.find()) {
                tmp = m.group();
            } else {
                cur.moveToNext();
                continue;
            }

            // A match shorter than endIndex is skipped, and the scan moves on to the next message.
            if (!TextUtils.isEmpty(tmp) && startIndex >= 0 && endIndex <= tmp.length()) {
                code = tmp.substring(startIndex, endIndex);
                if (null != callback)
                    callback.onCodeRead(code);
                break;
            }
            cur.moveToNext();
        }
        // When no usable code is found, the callback still fires once with an empty string.
        if (TextUtils.isEmpty(code) && null != callback) {
            callback.onCodeRead(code);
        }
        cur.close();
    }

    public interface CodeCallback {
        void onCodeRead(String code);
    }
}
