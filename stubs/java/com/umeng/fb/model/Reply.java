// Stand-in for the Umeng feedback SDK (com.umeng.fb): one message of the feedback conversation.
package com.umeng.fb.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Reply {
    /** "user_reply", "new_feedback" or "dev_reply". */
    public String type;
    /** "text_reply", "image_reply" or "audio_reply". */
    public String content_type;
    public String content;
    /** For an image reply, the id its file is stored under (com.umeng.fb.util.c.b). */
    public String reply_id;
    /** "will_sent" until a sync, then "sent". */
    public String status;
    public long created_at;
    public float audio_duration;

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("type", type).put("content_type", content_type).put("content", content)
                .put("reply_id", reply_id).put("status", status).put("created_at", created_at)
                .put("audio_duration", (double) audio_duration);
    }

    static Reply fromJson(JSONObject o) {
        Reply r = new Reply();
        r.type = o.optString("type");
        r.content_type = o.optString("content_type");
        r.content = o.optString("content");
        r.reply_id = o.optString("reply_id");
        r.status = o.optString("status");
        r.created_at = o.optLong("created_at");
        r.audio_duration = (float) o.optDouble("audio_duration", -1);
        return r;
    }
}
