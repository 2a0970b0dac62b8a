/*
 * Maps a tool type to a ToolItem holding a package name, a key, a label, an icon and a launch
 * intent, built fresh from ToolItemLinks and AppResources2 for the given context.
 */
package app.core;

import android.content.Context;

import com.quavivik.framework.studytool.entity.ToolItem;
import com.quavivik.framework.studytool.entity.ToolItemType;

public class ToolItemFactory {
    public static ToolItem createToolItem(Context context, ToolItemType toolItemType) {
        ToolItem toolItem;
        // Each of the five listed types gets its own values and intent; any other type falls to
        // default and gets the no-argument ToolItem. A null toolItemType throws
        // NullPointerException at the switch.
        switch (toolItemType) {
            case DAHUJIANG:
                toolItem = new ToolItem("com.quavivik.normandy", ToolItemLinks.READ_KEY, "阅读", AppResources2.DrawableRes.tool_quavivik, ToolItemLinks.readIntent(context));
                break;
            case CCTALK:
                toolItem = new ToolItem("com.quavivik.cctalk", ToolItemLinks.LIVE_KEY, "直播课", AppResources2.DrawableRes.tool_cc, ToolItemLinks.liveIntent(context));
                break;
            case WANGXIAO:
                toolItem = new ToolItem("com.quavivik.hjclass", ToolItemLinks.CLASS_KEY, "上课", AppResources2.DrawableRes.tool_wangxiao, ToolItemLinks.classIntent(context));
                break;
            case CICHANG:
                toolItem = new ToolItem("com.hjwordgames", ToolItemLinks.WORD_KEY, "背词", AppResources2.DrawableRes.tool_cichang, ToolItemLinks.wordIntent(context));
                break;
            case XIAOD:
                toolItem = new ToolItem("com.quavivik.dict", ToolItemLinks.DICT_KEY, "查词", AppResources2.DrawableRes.tool_xiaod, ToolItemLinks.dictIntent(context));
                break;
            default:
                toolItem = new ToolItem();
                break;
        }
        // A new item and intent are built on every call; nothing is cached.
        return toolItem;
    }
}
