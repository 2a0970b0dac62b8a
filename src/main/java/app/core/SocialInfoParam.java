package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * What the login page sends to account_getSocialInfo: {"platform": "qq" / "wechat" / "weibo"}.
 */
public class SocialInfoParam {
    @SerializedName("platform")
    private String mPlatform;

    public String getPlatform() {
        return mPlatform;
    }
}
