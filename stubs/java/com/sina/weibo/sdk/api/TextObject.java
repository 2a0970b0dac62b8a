// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: only the members this project
// calls. Requests go to the Weibo app (package com.sina.weibo) when it is installed; without it the
// calls answer as the SDK does when Weibo is missing.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
