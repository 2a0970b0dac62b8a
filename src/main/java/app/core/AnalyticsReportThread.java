/*
 * Runs on its own thread to queue one analytics record: after a short pause it wraps the JSON
 * payload in an event request and stores it as a row with action type 3. When the insert succeeds,
 * it also resets five error counters to zero.
 */
package app.core;

import android.content.ContentValues;
import android.util.Log;

import org.json.JSONObject;

final class AnalyticsReportThread extends Thread {
    final JSONObject payload;

    AnalyticsReportThread(JSONObject payload) {
        super();
        this.payload = payload;
    }

    @Override
    public void run() {
        try {
            // Waits 500 ms before writing. An interrupt only prints the stack trace, and the
            // insert still happens.
            Thread.sleep(500);
        }
        catch(InterruptedException e) {
            e.printStackTrace();
        }

        ContentValues values = new ContentValues();
        values.put("action_type", Integer.valueOf(3));
        values.put("content", RequestBuilder.getInstance().buildEventRequest("bi_report_valid", null, "1100", "bi_report_valid",
                "acc", "label", this.payload.toString()).toString());
        long rowId = AnalyticsDatabase.getInstance().insert(values, AnalyticsConfig2.getConfig());
        // The insert returns -1 on failure, and in that case the error counters keep their current
        // values.
        if(rowId != -1) {
            Log.d("AnalyticsFeature", "insert row " + rowId);
            AnalyticsCounter.getInstance().setCount("bi_report_error0_count", 0);
            AnalyticsCounter.getInstance().setCount("bi_report_error1_count", 0);
            AnalyticsCounter.getInstance().setCount("bi_report_error2_count", 0);
            AnalyticsCounter.getInstance().setCount("bi_report_error3_count", 0);
            AnalyticsCounter.getInstance().setCount("bi_report_error4_count", 0);
        }
    }
}
