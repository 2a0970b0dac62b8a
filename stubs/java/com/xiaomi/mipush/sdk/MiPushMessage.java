// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.*), which is not served: only the members this
// project calls. There is no push server: a run delivers a push by sending the SDK's broadcast
// (PushMessageReceiver.ACTION_RECEIVE_MESSAGE) to the app's receiver; aliases and topics are kept on
// the device.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private String content;
    private String title;
    private String description;
    private int passThrough;
    private Map<String, String> extra = new HashMap<String, String>();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPassThrough() {
        return passThrough;
    }

    public void setPassThrough(int passThrough) {
        this.passThrough = passThrough;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{title=" + title + ", description=" + description + ", passThrough="
                + passThrough + ", content=" + content + ", extra=" + extra + "}";
    }
}
