// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: only the members this project
// calls. Requests go to the Weibo app (package com.sina.weibo) when it is installed; without it the
// calls answer as the SDK does when Weibo is missing.
package com.sina.weibo.sdk.api;

import java.io.Serializable;

public class WeiboMessage implements Serializable {
    public BaseMediaObject mediaObject;
}
