/*
 * Starts background network tasks for push events and device registration. It uses the thread-pool
 * executor when the platform supports it and plain execute otherwise.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushHelper2 {

    @SuppressLint("NewApi")
    public static void reportEvent(Context context, NotifyEvent event, String nid, String clientId, String os, int pushType, String mcid) {
        final ReportAsyncTask task = new ReportAsyncTask();
        final String device = DeviceInfo.getDeviceId(context);
        final long timestamp = System.currentTimeMillis();
        // Bundles the event id, the two ids, a JSON extra payload, the device id and the current
        // time into the config that the report task receives.
        final ClientConfig.ConfigBuilder config = new ClientConfig.ConfigBuilder(context, event.getId(), nid, clientId, buildPayload(os, pushType, mcid), device, timestamp);
        if (!SdkUtils.supportsThreadPool()) {
            task.execute(config);
        }
        else {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, config);
        }
    }

    @SuppressLint("NewApi")
    public static void sendRegistration(final PushRequest reqBody) {
        final PushDeviceRegistrationTask task = new PushDeviceRegistrationTask();
        if (!SdkUtils.supportsThreadPool()) {
            task.execute(reqBody);
        }
        else {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, reqBody);
        }
    }

    private static String buildPayload(String os, int pushType, String mcid) {
        final JSONObject jsonObject = new JSONObject();
        try {
            // Produces text like {"mid":"x","mode":2,"extra":{...}}, with os stored under mid and
            // pushType under mode.
            jsonObject.put("mid", os);
            jsonObject.put("mode", pushType);

            // mcid must be JSON object text; if parsing fails, the extra key is left out and the
            // keys already added remain.
            final JSONObject extra = new JSONObject(mcid);
            jsonObject.put("extra", extra);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
