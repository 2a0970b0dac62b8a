/*
 * Keeps process-wide atomic ID counters for events, sessions, pages, traces and spans, and tracks
 * report batches in windows of 500. recordBiReportValid counts each batch and saves the window's
 * start and end times and analytics indexes in AnalyticsCounter. handleReportResult pulls
 * analytics indexes out of a returned payload and tallies the status code for each one. When an
 * index equals the stored end index, sendValidReportInfo ships the tallies and window bounds on an
 * AnalyticsReportThread. All state sits in static fields and AnalyticsCounter keys, so every
 * caller shares it.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// counter，bi report valid
public class ReportCounter {

    /**
     * Each ID counter holds the next value to hand out. AtomicLong lets threads draw IDs
     * concurrently without handing out the same value twice.
     */
    private static AtomicLong eventIdCounter = new AtomicLong(0);
    private static AtomicLong sessionIdCounter = new AtomicLong(0);
    private static AtomicLong pageIdCounter = new AtomicLong(0);
    private static AtomicLong traceIdCounter = new AtomicLong(0);
    private static AtomicLong spanIdCounter = new AtomicLong(0);
    public static AtomicLong messageCounter = new AtomicLong(0);
    /**
     * Number of batches recorded so far. Its setter stores the value without the +1 offset that
     * the ID setters add.
     */
    public static AtomicLong biReportValidCounter = new AtomicLong(0);

    //设置事件标识
    public static void setEventIdCounter(long value){
        // Stores value + 1 so the next ID follows the last one issued: restoring 41 makes
        // nextEventId return 42.
        eventIdCounter.set(value + 1);
    }

    public static long nextEventId(){
        return eventIdCounter.getAndIncrement(); //获取并增值
    }

    /**
     * The session, page, trace and span setters below follow the same +1 restore rule as
     * setEventIdCounter.
     */
    public static void setSessionIdCounter(long value){
        sessionIdCounter.set(value + 1);
    }

    public static long nextSessionId(){
        return sessionIdCounter.getAndIncrement();
    }

    public static void setPageIdCounter(long value){
        pageIdCounter.set(value + 1);
    }

    public static long nextPageId(){
        return pageIdCounter.getAndIncrement();
    }

    public static void setTraceIdCounter(long value){
        traceIdCounter.set(value + 1);
    }

    public static long nextTraceId(){
        return traceIdCounter.getAndIncrement();
    }

    public static void setSpanIdCounter(long value){
        spanIdCounter.set(value + 1);
    }

    public static long nextSpanId(){
        return spanIdCounter.getAndIncrement();
    }

    public static void setBiReportValidCounter(long value){
        // Stores the value unchanged, so the next recordBiReportValid call reads it as its
        // pre-increment count.
        biReportValidCounter.set(value);
    }

    //追踪上传记录
    public static void recordBiReportValid(long index, long count, long sessionCount, long pageCount) {
        // counter is the count before this call; the stored bi_report_valid_times is the count
        // after it.
        long counter = biReportValidCounter.getAndIncrement();
        Log.d("CountUtils", "init biReportValidTimes" + counter + "-" + index + "-" + count + "-" +sessionCount + "-" + pageCount);
        AnalyticsCounter.getInstance().putLong("bi_report_valid_times",biReportValidCounter.get());
        // A window opens when the pre-increment count is a multiple of 500. Calls that see 0, 500
        // or 1000 store the start time and the caller's index.
        if (counter % 500 == 0){
            AnalyticsCounter.getInstance().putLong("bi_report_valid_start_time", System.currentTimeMillis());
            AnalyticsCounter.getInstance().putLong("bi_report_valid_start_index",index);
        }
        // A window closes when the post-increment count reaches a multiple of 500. The call that
        // moves the count from 499 to 500 stores the end index and end time, so one window covers
        // the calls that saw counts 0 through 499.
        if (biReportValidCounter.get() % 500 == 0 && counter >= 0){
            Log.d("CountUtils", "init biReportValidTimes" + biReportValidCounter.get() + "-" + counter + " from:" + AnalyticsCounter.getInstance().getLong("bi_report_valid_start_index", 0L) + " to:" + index + " time from:" + AnalyticsCounter.getInstance().getLong("bi_report_valid_start_time", 0L) + " to:" + System.currentTimeMillis());
            AnalyticsCounter.getInstance().putLong("bi_report_valid_end_index",index);
            AnalyticsCounter.getInstance().putLong("bi_report_valid_end_time", System.currentTimeMillis());
        }
    }

    /**
     * Only DeviceInfo3 and ShareParamsImpl payloads are inspected; results for any other
     * ReportInfo type are ignored.
     */
    public static <T extends ReportInfo> void handleReportResult(int statusCode, String message, T dataInfo) {
        if (dataInfo  instanceof DeviceInfo3){
            try {
                // A malformed extension string raises JSONException; the exception is printed and
                // the result is dropped.
                JSONObject jsonObject = new JSONObject(((DeviceInfo3) dataInfo).getExtJson());
                if (jsonObject.has("analytics_index")){
                    int analyticsIndex = jsonObject.optInt("analytics_index");
                    Log.d("AbsReport", "has index" + analyticsIndex);
                    // The status code is tallied only for payloads that carry an analytics index.
                    recordFailureCode(statusCode);
                    // A match with the stored end index means the last batch of a closed window
                    // got a result, so the summary is sent. If no end index is stored, the default
                    // 0 is compared, so an index of 0 also triggers the send.
                    if (AnalyticsCounter.getInstance().getLong("bi_report_valid_end_index",0L) == analyticsIndex){
                        Log.d("AbsReport", "report bi valid");
                        sendValidReportInfo();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (dataInfo instanceof ShareParamsImpl){
            String content = ((ShareParamsImpl) dataInfo).getContent();
            Log.d("AbsReport", "has report oldbatch"  + content);
            // A null or empty batch body ends handling here, before any parsing.
            if (TextUtils.isEmpty(content)){
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.has(ReportKey.EVENT_INFOS.getName())){
                    JSONArray array = jsonObject.getJSONArray(ReportKey.EVENT_INFOS.getName());
                    int length = array.length();
                    // Every event that carries an event JSON tallies the status code once, so one
                    // batch can count the same status several times.
                    for(int j=0;j<length;j++){
                        JSONObject jsonEvent = array.getJSONObject(j);
                        if (jsonEvent.has(EventField.EVENT_JSON.getAlias())){
                            // getInt throws JSONException when the index key is missing or not
                            // numeric, which skips the rest of this batch's events and sessions.
                            int analyticsIndex = jsonEvent.optJSONObject(EventField.EVENT_JSON.getAlias()).getInt(AnalyticsKey.ANALYTICS_INDEX.getName());
                            Log.d("AbsReport", "has index in event" + analyticsIndex + " | " + AnalyticsCounter.getInstance().getLong("bi_report_valid_end_index",0L));
                            recordFailureCode(statusCode);
                            if (AnalyticsCounter.getInstance().getLong("bi_report_valid_end_index",0L) == analyticsIndex){
                                Log.d("AbsReport", "has index in event" + analyticsIndex);
                                sendValidReportInfo();
                            }
                        }
                    }

                }
                // Session entries are scanned the same way after the events, but they read the
                // index from their extension JSON.
                if (jsonObject.has(ReportKey.ACTIVITY_INFOS.getName())){
                    JSONArray array = jsonObject.getJSONArray(ReportKey.ACTIVITY_INFOS.getName());
                    int length = array.length();
                    for(int j=0;j<length;j++){
                        JSONObject jsonSession = array.getJSONObject(j);
                        if (jsonSession.has(TrackingField.EXT_JSON.getAlias())){
                            int analyticsIndex = jsonSession.optJSONObject(TrackingField.EXT_JSON.getAlias()).getInt(AnalyticsKey.ANALYTICS_INDEX.getName());

                            Log.d("AbsReport", "has index in session" + analyticsIndex + " | " + AnalyticsCounter.getInstance().getLong("bi_report_valid_end_index",0L));
                            recordFailureCode(statusCode);
                            if (AnalyticsCounter.getInstance().getLong("bi_report_valid_end_index",0L) == analyticsIndex){
                                Log.d("AbsReport", "has index in session" + analyticsIndex);
                                sendValidReportInfo();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //记录失败code
    private static void recordFailureCode(int failedCode){
        Log.d("CountUtils", "failedCode:" + failedCode);
        switch (failedCode){
            case 404:
                int error0Count = AnalyticsCounter.getInstance().getInt("bi_report_error0_count",0);
                AnalyticsCounter.getInstance().putInt("bi_report_error0_count", error0Count + 1);
                break;
            case 100:
                int error1Count = AnalyticsCounter.getInstance().getInt("bi_report_error1_count",0);
                AnalyticsCounter.getInstance().putInt("bi_report_error1_count", error1Count + 1);
                break;
            case 9000:

                break;
            default:
                int error4Count = AnalyticsCounter.getInstance().getInt("bi_report_error4_count",0);
                AnalyticsCounter.getInstance().putInt("bi_report_error4_count", error4Count + 1);
                break;
        }
    }

    /**
     * Builds the summary from the stored tallies and window bounds; e2 and e3 are always sent as
     * 0.
     */
    private static void sendValidReportInfo(){
        Log.d("AbsReport", "has index create reprot info");
        JSONObject reportInfo = new JSONObject();

        try {
            reportInfo.put("e0", AnalyticsCounter.getInstance().getInt("bi_report_error0_count", 0));
            reportInfo.put("e1",AnalyticsCounter.getInstance().getInt("bi_report_error1_count", 0));
            reportInfo.put("e2",0);
            reportInfo.put("e3",0);
            reportInfo.put("e4", AnalyticsCounter.getInstance().getInt("bi_report_error4_count",0));
            reportInfo.put("time_start", AnalyticsCounter.getInstance().getLong("bi_report_valid_start_time",0L));
            reportInfo.put("time_end", AnalyticsCounter.getInstance().getLong("bi_report_valid_end_time",0L));
            // ai_start is the end index minus 499, the first index of a 500-entry window when
            // indexes step by one: an end index of 1000 gives 501. The default here is 1, so with
            // nothing stored the result is -498.
            reportInfo.put("ai_start", AnalyticsCounter.getInstance().getLong("bi_report_valid_end_index",1L) - 500 + 1);
            reportInfo.put("ai_end", AnalyticsCounter.getInstance().getLong("bi_report_valid_end_index",0L));
            AnalyticsReportThread reportThread = new AnalyticsReportThread(reportInfo);
            // start() runs the send on a new thread, not on the caller's thread.
            reportThread.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
