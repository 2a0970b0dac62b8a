// Stand-in for the WeChat Open SDK (com.tencent.mm.sdk), which is not served: only the members
// this project calls. Requests are handed to the WeChat app (package com.tencent.mm) when it is
// installed; without it the calls answer as the SDK does when WeChat is missing.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class GetMessageFromWX {
    public static class Req extends BaseReq {
    }

    public static class Resp extends BaseResp {
        public WXMediaMessage message;
    }
}
