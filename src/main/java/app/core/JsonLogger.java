/*
 * Turns a ClientConfig into a JSON object under short fixed keys. toLogString renders it as text
 * and logs it; when asked, it also encrypts the text with AesCipher and logs the result.
 */
package app.core;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes log event data to JSON.
 */
public class JsonLogger {
    public static JSONObject toJson(ClientConfig json) throws JSONException {
        JSONObject jo = new JSONObject();
        // Keys c0 through cb hold device and app fields, and a1 through a6 hold request settings;
        // readers must use the same key map.
        jo.put("c0", json.getDeviceId());
        jo.put("c1", json.getImsi());
        jo.put("c2", json.getOsVersion());
        jo.put("c3", json.getModel());
        jo.put("c4", json.getNetworkType());
        jo.put("c5", json.getSerial());
        jo.put("c6", json.getMacAddress());
        jo.put("c7", json.getAndroidId());
        jo.put("c8", json.getChannel());
        jo.put("c9", json.getAppKey());
        jo.put("ca", json.getAppVersion());
        jo.put("cb", json.getTimestamp());
        jo.put("a1", json.getTimeoutMillis());
        jo.put("a2", json.getRetryCount());
        jo.put("a3", json.getUserAgent());
        jo.put("a4", json.getUserId());
        jo.put("a5", json.getExtra());
        jo.put("a6", json.getFlags());
        return jo;
    }

    public static String toLogString(ClientConfig data ,boolean crypt) {

        // Stays empty if JSON building fails. If only encryption fails, the plain JSON already
        // assigned is returned instead.
        String tag = "";
        try {
            tag = toJson(data).toString();
            Log.e("Tag", tag);
            if(crypt){
                // tag is replaced only if encrypt returns, so callers receive the ciphertext when
                // crypt is true.
                tag = AesCipher.encrypt("ENCRYPTION_KEY_PLACEHOLDER",tag);
                Log.e("Tag encrpt", tag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tag;
    }


}
