// Stand-in for the Umeng feedback SDK (com.umeng.fb): gives the conversation and keeps the user's contact info,
// both on the device (no feedback server).
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FeedbackAgent {
    private static final String PREFS = "umeng_feedback";
    private static final String KEY_CONTACT = "user_contact";

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Conversation getDefaultConversation() {
        return Conversation.getDefault(context);
    }

    /** The saved contact info, or null when none was ever saved. */
    public UserInfo getUserInfo() {
        String json = prefs().getString(KEY_CONTACT, null);
        if (json == null) return null;
        Map<String, String> contact = new HashMap<String, String>();
        try {
            JSONObject o = new JSONObject(json);
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                contact.put(key, o.getString(key));
            }
        } catch (JSONException e) {
            return null;
        }
        UserInfo info = new UserInfo();
        info.setContact(contact);
        return info;
    }

    public void setUserInfo(UserInfo info) {
        Map<String, String> contact = info == null || info.getContact() == null
                ? new HashMap<String, String>() : info.getContact();
        prefs().edit().putString(KEY_CONTACT, new JSONObject(contact).toString()).commit();
    }

    /** Sends the saved contact info; with no server it is already stored, so this succeeds. */
    public boolean updateUserInfo() {
        return true;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
