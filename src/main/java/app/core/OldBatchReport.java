/*
 * Reports every stored analytics record in one request and deletes the stored rows once the server
 * accepts them. isValid loads the rows, keeps their codes in sentIds and builds the body with
 * PayloadBuilder. writeRequest writes that body, and onResponse parses the JSON reply, deleting
 * only on success. sentIds is shared, so onResponse logs the codes from the most recent isValid
 * call on the same instance.
 */
package app.core;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.apache.http.client.methods.HttpHead;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OldBatchReport extends AbsHttpReport<ShareParamsImpl> {
    /**
     * Codes of the rows packed by the last isValid call; onResponse uses them only in log text.
     */
    private int[] sentIds;
    private String token;
    /**
     * Starts as RetryPolicy2.DEFAULT; isValid refuses to report while this policy is disabled.
     */
    private RetryPolicy2 policy = RetryPolicy2.DEFAULT;

    @Override
    protected String getUrl() {
        // The batch report's URL from the table, kept in token; if that throws, the previous token
        // is returned.
        try {
            token = RandomUtil.getUrl(12);
        } catch (DownloadException e) {
            e.printStackTrace();
        } catch (AppRuntimeException e) {
            e.printStackTrace();
        }
        return token;
    }

    @Override
    protected HttpHead buildHeaders() {
        HttpHead headers = new HttpHead();
        headers.setHeader("Content-Type", "application/json");
        headers.setHeader("Content-Encoding", "gzip, deflate");
        headers.setHeader("UserAgent", UserAgent.getUserAgent());
        return  headers;
    }

    @Override
    protected void writeRequest(OutputStream out, ShareParamsImpl content) throws IOException {
        // The body is the literal prefix content= followed by the JSON built in isValid, both in
        // UTF-8; for a gzip stream, finish writes the remaining compressed data without closing
        // the stream.
        out.write("content=".getBytes("UTF-8"));
        out.write(content.getContent().getBytes("UTF-8"));
        if (out instanceof GZIPOutputStream) {
            ((GZIPOutputStream) out).finish();
        }
    }

    @Override
    public boolean isValid(ShareParamsImpl info) {
        // Returns false, so nothing is sent, when reporting is disabled or the query finds no
        // rows; otherwise it fills info with a payload of every row and returns true.
        if (!policy.getEnabled()) {
            return false;
        }
        // Every row the query returns goes into this one payload, since the loop below has no
        // batch limit.
        ArrayList<ShareParamsImpl> list = AnalyticsDatabase.getInstance().query(null, AnalyticsConfig2.getConfig());
        int total = list.size();
        if (total <= 0) {
            Log.d("OldBatchReport", "database is empty");
            return false;
        }
        // sentIds is replaced on each call; rows with codes 5, 6 and 9, for example, give sentIds
        // {5,6,9} and the log text 3[5,6,9,] with a trailing comma.
        sentIds = new int[total];
        PayloadBuilder payloadBuilder = new PayloadBuilder();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < total; i++) {
            sentIds[i] = list.get(i).getCode();
            payloadBuilder.addEntry(list.get(i).getPlatform(), list.get(i).getContent());
            buffer.append(sentIds[i]).append(",");
        }
        info.setContent(payloadBuilder.toJson());
        Log.e("OldBatchReport", sentIds.length+"["+buffer.toString()+"]"+info.getContent());
        buffer.delete(0, buffer.length());
        return true;
    }

    @Override
    public boolean onResponse(int result, byte[] data, ShareParamsImpl info) {
        // handleReportResult and this sendLog run for every response, before the body is checked.
        ReportCounter.handleReportResult(9000, "", info);
        AnalyticsAgent.sendLog(0, "OldBatchReport -- code:"+result+"  "+formatIds(sentIds)+info.getContent());
        // A response with no body counts as failure and leaves the stored rows in place.
        if (data == null) {
            return false;
        }

        JSONObject obj = null;
        try {
            obj = new JSONObject(new String(data));
            int flag = obj.getInt("flag");
            // Rows are deleted only when the status is 200 and the reply's flag is 1. Any other
            // status or flag logs the reply and returns false, and a reply that is not JSON or has
            // no flag is printed and also returns false.
            if (result == HttpURLConnection.HTTP_OK && flag == 1) {
                RequestParams3 params10 = new RequestParams3.Builder().build();
                // The delete filter comes from a RequestParams3 built with defaults, not from
                // sentIds.
                int count = AnalyticsDatabase.getInstance().delete(params10, AnalyticsConfig2.getConfig());
                Log.e("OldBatchReport", count+" deleted");
                AnalyticsAgent.sendLog(0, obj.toString());
                AnalyticsAgent.sendLog(-1, "OldBatchReport -- " + count + " deleted");
                return true;
            }else{
                Log.e("OldBatchReport", ""+obj.toString());
                AnalyticsAgent.sendLog(-1, obj.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onFailed(int code, String msg, ShareParamsImpl info) {
        super.onFailed(code, msg, info);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    /**
     * Formats ids as count[a,b,...], so {5,6,9} gives 3[5,6,9]; null gives an empty string, which
     * covers onResponse running before any isValid call.
     */
    private String formatIds(int[] ids){
        if (ids == null) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        for (int i = 0, total = ids.length; i < total; i++) {
            if (i > 0){
                buffer.append(",");
            }
            buffer.append(ids[i]);
        }
        return ids.length+"["+buffer.toString()+"]";
    }

    /**
     * Collects record JSON into arrays chosen by platform number, then renders them with the
     * channel id as one JSON object; each array is created only when its first entry arrives.
     */
    static class PayloadBuilder {

        private JSONArray clientData;

        private JSONArray activityInfos;

        private JSONArray eventInfos;

        private JSONArray errorInfos;

        private JSONObject root;

        public PayloadBuilder() {
            root = new JSONObject();
        }

        public void addEntry(int id, String json) {
            // Platform 7 goes to clientData, 2 to activityInfos, 3 to eventInfos and 4 to
            // errorInfos, and any other number is ignored. A string that does not parse as a JSON
            // object is printed and skipped, so the remaining rows are still added.
            switch (id) {
                case 7:
                    if (clientData == null) {
                        clientData = new JSONArray();
                    }
                    try {
                        clientData.put(new JSONObject(json));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    if (activityInfos == null) {
                        activityInfos = new JSONArray();
                    }
                    try {
                        activityInfos.put(new JSONObject(json));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    if (eventInfos == null) {
                        eventInfos = new JSONArray();
                    }
                    try {
                        eventInfos.put(new JSONObject(json));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    if (errorInfos == null) {
                        errorInfos = new JSONArray();
                    }
                    try {
                        errorInfos.put(new JSONObject(json));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Always writes the app key, filled with the channel id; each array is added only when it
         * holds at least one entry, so an empty group is absent rather than written as an empty
         * list. A second call reuses root and overwrites the same keys.
         */
        public String toJson() {
            try {
                root.put(ReportKey.APP_KEY.getName(), DeviceInfo2.getInstance().getChannelId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (clientData != null && clientData.length() > 0) {
                try {
                    root.put(ReportKey.CLIENT_DATAS.getName(), clientData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (activityInfos != null && activityInfos.length() > 0) {
                try {
                    root.put(ReportKey.ACTIVITY_INFOS.getName(), activityInfos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (eventInfos != null && eventInfos.length() > 0) {
                try {
                    root.put(ReportKey.EVENT_INFOS.getName(), eventInfos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (errorInfos != null && errorInfos.length() > 0) {
                try {
                    root.put(ReportKey.ERROR_INFOS.getName(), errorInfos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return root.toString();
        }
    }
}
