/*
 * Broadcast receiver for a report alarm. It only acts on the action made of the app package name
 * plus ".REPORT_ALARM". On a match it logs the "msg" extra, the time in seconds and a message
 * counter. It then builds a report with code -1 and platform 12, uses OldBatchReport as the
 * reporter, and adds it to AnalyticsAgent.requestQueue.
 */
package com.quavivik.bisdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.core.AnalyticsAgent;
import app.core.OldBatchReport;
import app.core.ReportCounter;
import app.core.ReportFeature;
import app.core.ShareParamsImpl;

public class ReportAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The expected action is built from the package name, so broadcasts named for another
        // package do not match.
        String action = context.getPackageName() + ".REPORT_ALARM";
        Log.d("ReportAlarmReceiver", "action--" + action);
        if (action.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            Log.d("AlarmReceiver", bundle.getString("msg")
                    + System.currentTimeMillis() / 1000L
                    + ", state:" + ReportCounter.messageCounter.get());
            try {
                ShareParamsImpl mShareParams = new ShareParamsImpl();
                mShareParams.setCode(-1);
                mShareParams.setPlatform(12);
                ReportFeature feature = new ReportFeature.Builder<ShareParamsImpl>().setContext(context).setInfo(mShareParams)
                        .setReporterClass(OldBatchReport.class).build();
                // If the try block is interrupted, the stack trace is printed and this report is
                // not queued.
                AnalyticsAgent.requestQueue.add(feature);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
