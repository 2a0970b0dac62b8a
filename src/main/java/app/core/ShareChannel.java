/*
 * Lists six share targets, each with a fixed int value from 0 to 5 that getValue returns, plus a
 * serializable options builder.
 */
package app.core;

import java.io.Serializable;

public enum ShareChannel {
    /**
     * QQ好友
     */
    CHANNEL_QQ_FRIEND(0),
    /**
     * QQ空间
     */
    CHANNEL_QQ_ZONE(1),
    /**
     * 腾讯微博
     */
    CHANNEL_TENCENT_WEIBO(2),
    /**
     * 新浪微博
     */
    CHANNEL_SINA_WEIBO(3),
    /**
     * 微信好友
     */
    CHANNEL_WX_FRIEND(4),
    /**
     * 微信朋友圈
     */
    CHANNEL_WX_CIRCLE(5);

    private int mValue;

    ShareChannel(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }


    /**
     * Since the constructor is private, create() is the only way to get an instance.
     */
    public static class Builder implements Serializable {

        /**
         * Defaults to true, so a builder that never calls displayEnable leaves the channel shown.
         */
        public boolean isDisplayEnable = true;

        private Builder() {}

        public static Builder create() {
            return new Builder();
        }

        /**
         * 设置是否在界面中显示。默认为true
         */
        public Builder displayEnable(boolean isDisplayEnable) {
            this.isDisplayEnable = isDisplayEnable;
            // Returning this lets calls be chained after create().
            return this;
        }

    }
}
