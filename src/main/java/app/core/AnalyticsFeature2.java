/*
 * Records one analytics action when isSuccessful runs. It first adds the install id and, for
 * actions 2 to 4, freshly drawn report counters to the key-value map, then acts by action type.
 * Action 1 only opens a scene in the SceneManager singleton; action 2 closes an open scene found
 * by name and stores a timed record; action 3 stores an event record; action 4 stores a stat
 * record. Scenes link separate instances, so a begin and its end are two features sharing a scene
 * name, and each stored row holds action_type plus the RequestBuilder text.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class AnalyticsFeature2 implements Feature {
    private final String sceneName;
    private final int actionType;
    private final String[] params;
    private final Context context;
    /**
     * Not final because isSuccessful creates it when null; a map given to the Builder is used as
     * is, so the uuid, index and parent keys are written into the caller's map.
     */
    private HashMap<String, String> kvs;

    private AnalyticsFeature2(Builder builder) {
        this.context = builder.context;
        this.actionType = builder.actionType;
        this.kvs = builder.kvs;
        this.params = builder.params;
        this.sceneName = builder.sceneName;
    }

    public static Builder builder(String sceneName, int actionType) {
        return new Builder(sceneName).setActionType(actionType);
    }

    @Override
    public String toString() {
        // Shows the action label and only the first param, e.g. action 3 with params {"a","b"} and
        // no map prints action:ACTION_EVENT, kvs:null, params:a.
        StringBuilder builder = new StringBuilder();
        builder.append("action:").append(actionName(actionType)).append(", kvs:")
                .append(kvs == null ? "null" : kvs.toString())
                .append(", params:")
                .append(params == null ? "null" : params[0]);
        return builder.toString();
    }

    @Override
    public FeatureType getType() {
        return FeatureType.ANALYTICS;
    }

    @Override
    public FeatureCallback getRetryPolicy() {
        return null;
    }

    @Override
    public boolean isSuccessful() {

        Log.i("AnalyticsFeature", "Feature:" + AnalyticsFeature2.this.getClass().getName() + "--" + toString());
        Log.d("AnalyticsFeature", "" + SessionManager.getInstance().getSessionId());

        if (kvs == null) {
            kvs = new HashMap<>();
        }
        // Both run before the switch, so counters for actions 2 to 4 advance even if the insert
        // below later fails.
        putDeviceUuid(kvs);
        putAnalyticsIndexes(kvs);
        switch (actionType) {
            case 1:
                // Action 1 stores nothing and returns true; the first param, when present,
                // replaces the builder's scene name as the scene to begin.
                String sceneName = this.params == null ? this.sceneName : this.params[0];
                SceneManager.getInstance().beginScene(ShareEvent.create(sceneName));
                return true;

            case 2:
                String sceneName1;
                // With params, the first param names the scene to end and the builder's scene
                // becomes the parent: builder("home", 2).setParams("detail") ends "detail" and
                // adds parent=home.
                if (this.params == null) {
                    sceneName1 = this.sceneName;
                } else {
                    sceneName1 = this.params[0];
                    kvs.put("parent", this.sceneName);
                }
                ShareEvent event = SceneManager.getInstance().findScene(sceneName1);
                // No open scene of that name, so nothing is ended or stored; when params were
                // given, putAnalyticsIndexes already returned early on the same condition and drew
                // no counters.
                if (event == null) {
                    Log.d("AnalyticsFeature", "hasn't a SceneData in same name -- " + sceneName1);
                    return false;
                }

                SceneManager.getInstance().endScene(event);
                ContentValues contentValues = new ContentValues();
                contentValues.put("action_type", actionType);
                contentValues.put("content", RequestBuilder.getInstance()
                        .buildTimedRequest(event, kvs).toString());
                // A row id of -1 counts as a failed insert; any other value returns true.
                long row = AnalyticsDatabase.getInstance()
                        .insert(contentValues, AnalyticsConfig2.getInstance());
                if (row != -1) {
                    Log.d("AnalyticsFeature", "insert row " + row);
                    return true;
                }
                // an unsuccessful insert falls through to the next case

            case 3:
                // Reached for action 3 and after a failed insert in action 2; actionType is
                // unchanged, so a row reached that way has action_type 2 but holds an event
                // request built from the builder's scene name.
                ContentValues cv = new ContentValues();
                cv.put("action_type", actionType);
                cv.put("content", RequestBuilder
                        .getInstance().buildEventRequest(this.sceneName, kvs, params)
                        .toString());
                long rowNumber = AnalyticsDatabase.getInstance()
                        .insert(cv, AnalyticsConfig2.getInstance());
                if (rowNumber != -1) {
                    Log.d("AnalyticsFeature", "insert row " + rowNumber);
                    return true;
                }
                // an unsuccessful insert falls through to the next case

            case 4:
                // Last attempt for actions 2, 3 and 4: a stat request with the first param, or
                // null when there are none. A failed insert here breaks out and returns false.
                ContentValues contentValues1 = new ContentValues();
                contentValues1.put("action_type", actionType);
                contentValues1.put("content", RequestBuilder
                        .getInstance().buildStatRequest(this.sceneName,
                                this.params == null ? null : this.params[0], kvs).toString());
                long rn = AnalyticsDatabase.getInstance().insert(contentValues1,
                        AnalyticsConfig2.getInstance());
                if (rn != -1) {
                    Log.d("AnalyticsFeature", "insert row " + rn);
                    return true;
                }
                break;

            // Any action other than 1 to 4 stores nothing and returns false.
            default:

                break;
        }
        return false;
    }

    /**
     * Gives the label of codes 0 to 12, used only by toString; any other code reads Unknown.
     */
    private String actionName(int actionType) {

        switch (actionType) {
            case 0:
                return "ACTION_START_UP";
            case 1:
                return "ACTION_SCENE_BEGIN";
            case 2:
                return "ACTION_SCENE_END";
            case 3:
                return "ACTION_EVENT";
            case 4:
                return "ACTION_ERROR";
            case 5:
                return "ACTION_CRASH";
            case 6:
                return "ACTION_ONLINE_CONFIG";
            case 7:
                return "ACTION_CLIENT_DATA";
            case 8:
                return "ACTION_BATCH_UPLOAD";
            case 9:
                return "ACTION_TAG";
            case 10:
                return "ACTION_APPUPDATE";
            case 11:
                return "ACTION_LOG_CONFIG";
            case 12:
                return "ACTION_OLDDATA_UPLOAD";
            default:
                return "Unknown";
        }
    }

    /**
     * Overwrites any uuid the caller already put in the map.
     */
    private void putDeviceUuid(HashMap<String, String> map) {
        map.put("uuid",
                DeviceInfo2.getInstance().getInstallId());
    }

    /**
     * Each of actions 2, 3 and 4 draws the next global id plus a session, page or trace id from
     * ReportCounter, mirrors both in AnalyticsCounter and writes them into the map. Action 4's
     * error id goes only into the map, so recordBiReportValid gets (global, 0, 0, 0); actions 0
     * and 5 upward pass all zeros.
     */
    private void putAnalyticsIndexes(HashMap<String, String> map) {
        long session_times = 0;

        long event_times = 0;

        long globe_times = 0;

        switch (actionType) {
            case 2: {
                // Returns before drawing any ids or recording when the scene named by the first
                // param is not open; with no params this check is not made.
                if (params != null && !SceneManager.getInstance().hasScene(params[0])) {
                    return;
                }

                session_times = ReportCounter.nextSessionId();

                globe_times = ReportCounter.nextEventId();
                AnalyticsCounter.getInstance().setCount("session_analytics_times",
                        session_times);
                AnalyticsCounter.getInstance().setCount("globe_analytics_times",
                        globe_times);

                map.put(AnalyticsKey.ANALYTICS_INDEX.getName(), "" + (globe_times));

                map.put(AnalyticsKey.ANALYTICS_SESSION_INDEX.getName(),
                        "" + session_times);
                Log.d("AnalyticsFeature", "Feature: session count:" + session_times
                        + " - globe count:" + globe_times);
            }
            break;
            case 3: {
                event_times = ReportCounter.nextPageId();
                globe_times = ReportCounter.nextEventId();
                AnalyticsCounter.getInstance().setCount("event_analytics_times",
                        event_times);
                AnalyticsCounter.getInstance().setCount("globe_analytics_times",
                        globe_times);
                map.put(AnalyticsKey.ANALYTICS_INDEX.getName(), "" + globe_times);

                map.put(AnalyticsKey.ANALYTICS_EVENT_INDEX.getName(), ""
                        + (event_times));
                Log.d("AnalyticsFeature", "Feature: event count:" + event_times
                        + " - globe count:" + globe_times);
            }
            break;
            case 4: {
                long error_times = ReportCounter.nextTraceId();
                globe_times = ReportCounter.nextEventId();
                AnalyticsCounter.getInstance().setCount(
                        "error_analytics_times",
                        error_times);
                AnalyticsCounter.getInstance().setCount("globe_analytics_times",
                        globe_times);
                map.put(AnalyticsKey.ANALYTICS_INDEX.getName(), "" + globe_times);

                map.put(AnalyticsKey.ANALYTICS_ERROR_INDEX.getName(), ""
                        + error_times);
                Log.d("AnalyticsFeature",
                        "Feature: error count:" + error_times + " - globe count:"
                                + globe_times);
            }
            break;
        }

        // Only action 1 skips the record call; every other type reaches it, including ones that
        // drew no ids.
        if (actionType == 1) {
            return;
        }
        ReportCounter.recordBiReportValid(globe_times, event_times, session_times, 0);
    }

    /**
     * Collects values for one feature; build shares the kvs map and params array references with
     * the new instance rather than copying them.
     */
    public static class Builder {

        private String sceneName;
        private int actionType;
        private HashMap<String, String> kvs;
        private String[] params;
        private Context context;

        public Builder() {
        }

        public Builder(String sceneName) {
            this.sceneName = sceneName;
        }

        public Builder setActionType(int actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder setKvs(HashMap<String, String> kvs) {
            this.kvs = kvs;
            return this;
        }

        /**
         * Null or empty varargs are ignored, so params is either null or has at least one element,
         * which the params[0] reads rely on.
         */
        public Builder setParams(String... params) {
            if (params != null && params.length > 0) {
                this.params = params;
            }
            return this;
        }

        public AnalyticsFeature2 build() {
            return new AnalyticsFeature2(this);
        }
    }

}
