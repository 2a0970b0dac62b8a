package app.core;

import android.content.Context;

import java.util.HashMap;

/**
 * Reports this client (its name, icon and app key) with the device report of AnalyticsAgent.
 */
public class ClientInfoReporter {

    private final Context context;
    private final int iconRes;
    private final String name;

    public ClientInfoReporter(Context context, int iconRes, String name) {
        this.context = context;
        this.iconRes = iconRes;
        this.name = name;
    }

    public void report(String appKey) {
        HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("appkey", appKey);
        extra.put("name", name);
        extra.put("icon", context.getResources().getResourceEntryName(iconRes));
        AnalyticsAgent.uploadReport(context, extra);
    }
}
