// Stand-in for the Umeng feedback SDK (com.umeng.fb): the user's contact details (method -> value), kept by
// FeedbackAgent.
package com.umeng.fb.model;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    private Map<String, String> contact = new HashMap<String, String>();

    public Map<String, String> getContact() {
        return contact;
    }

    public void setContact(Map<String, String> contact) {
        this.contact = contact;
    }
}
