/*
 * Builds push message objects from three kinds of input: a full JSON string, a title and body with
 * a string map of extras, or a title and body with a JSON string of extras. All three fill the
 * same fields, and parseFlags turns the flags text into a Flags value. Defaults differ between
 * paths: the JSON paths never leave a string field null, while the map path leaves missing keys
 * null except mode and track.
 */
package app.core;

import android.text.TextUtils;

import com.quavivik.pushsdk.model.QuavivikPushMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageParser {
    public PushMessageParser() {
    }

    /**
     * Returns null when the content is not valid JSON.
     */
    public QuavivikPushMessage parseMessage(String content) {
        JSONObject json;
        try {
            json = new JSONObject(content);
        }
        catch(JSONException e) {
            e.printStackTrace();
            return null;
        }

        QuavivikPushMessage msg = new QuavivikPushMessage();
        // optString without a fallback returns an empty string for a missing key, so no field is
        // left null here. mode defaults to 0.
        msg.setIcon(json.optString("icon"));
        msg.setAudio(json.optString("audio"));
        msg.setAction(json.optString("action", ""));
        msg.setFlags(parseFlags(json.optString("flags")));
        msg.setTitle(json.optString("title"));
        msg.setContent(json.optString("content", ""));
        msg.setWebUrl(json.optString("web_uri"));
        msg.setMode(json.optInt("mode", 0));
        msg.setTrack(json.optString("track", ""));
        return msg;
    }

    public QuavivikPushMessage buildMessage(String title, String content, Map<String, String> params) {
        QuavivikPushMessage message = new QuavivikPushMessage();
        message.setTitle(title);
        message.setContent(content);
        message.setIcon(this.getParam(params, "icon", ((String)null)));
        message.setAudio(this.getParam(params, "audio", ((String)null)));
        message.setAction(this.getParam(params, "action", ((String)null)));
        message.setFlags(parseFlags(this.getParam(params, "flags", ((String)null))));
        message.setWebUrl(this.getParam(params, "web_uri", ((String)null)));

        try {
            // A missing mode falls back to "0". A non-numeric value, or a key mapped to null,
            // makes Integer.valueOf throw NumberFormatException, and mode is then 0.
            message.setMode(Integer.valueOf(this.getParam(params, "mode", "0")));
        }
        catch(NumberFormatException e) {
            message.setMode(0);
        }

        message.setTrack(this.getParam(params, "track", ""));
        return message;
    }

    /**
     * Title and content come from the arguments, and only the remaining fields come from the
     * extras JSON. Invalid extras give null rather than a partly filled message.
     */
    public QuavivikPushMessage buildMessageFromJson(String title, String content, String extras) {
        QuavivikPushMessage result;
        QuavivikPushMessage message = new QuavivikPushMessage();
        message.setTitle(title);
        message.setContent(content);

        try {
            JSONObject json = new JSONObject(extras);
            message.setIcon(json.optString("icon"));
            message.setAudio(json.optString("audio"));
            message.setAction(json.optString("action", ""));
            message.setFlags(PushMessageParser.parseFlags(json.optString("flags")));
            message.setWebUrl(json.optString("web_uri"));
            message.setMode(json.optInt("mode", 0));
            message.setTrack(json.optString("track", ""));
            result = message;
        }
        catch(JSONException e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    private String getParam(Map<String, String> map, String key, String defaultValue) {
        // containsKey decides, so a key that is present with a null value returns null, not the
        // default.
        String value = map.containsKey(key) ? map.get(key) : defaultValue;
        return value;
    }

    // Combines '|'-separated flag names into a single mask
    public static QuavivikPushMessage.Flags parseFlags(String flagString) {
        QuavivikPushMessage.Flags flags;
        // A null or empty string gives DEFAULT_MUTE without reading any flag names.
        if(TextUtils.isEmpty(flagString)) {
            flags = QuavivikPushMessage.Flags.DEFAULT_MUTE;
        }
        else {
            String[] names = flagString.split("\\|");
            byte mask = 0;
            int length = names.length;
            int i = 0;
            while(i < length) {
                // Each name is trimmed, so "A | B" works. With masks 1 and 2, the result is 3. An
                // unrecognised name makes valueOf throw IllegalArgumentException, which propagates
                // out of the builders.
                mask = ((byte)(mask | QuavivikPushMessage.Flags.valueOf(names[i].trim()).getMask()));
                ++i;
            }

            // valueOfMask maps the combined bits back to a single Flags constant.
            flags = QuavivikPushMessage.Flags.valueOfMask(mask);
        }

        return flags;
    }
}
