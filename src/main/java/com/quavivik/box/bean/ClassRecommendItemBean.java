/*
 * Recommendation entry with a title, two image fields, a description and a content URL. Gson fills
 * it through the no-argument constructor using the keys below. The three-argument constructor
 * builds one by hand.
 */
package com.quavivik.box.bean;

import com.google.gson.annotations.SerializedName;

public class ClassRecommendItemBean {

    @SerializedName("title")
    private String mTitle;

    /**
     * Stored under the field name mFtpImge, which the getter and setter also use.
     */
    @SerializedName("ftpImage")
    private String mFtpImge;

    @SerializedName("image")
    private String mIconUrl;

    @SerializedName("description")
    private String mIntroduction;

    @SerializedName("url")
    private String mContentUrl;

    public ClassRecommendItemBean() {
    }

    public String getFtpImge() {
        return mFtpImge;
    }

    public void setFtpImge(String mFtpImge) {
        this.mFtpImge = mFtpImge;
    }

    public String getContentUrl() {
        return mContentUrl;
    }

    public void setContentUrl(String mContentUrl) {
        this.mContentUrl = mContentUrl;
    }

    /**
     * Sets only the icon, title and introduction, leaving the ftp image and content URL null.
     */
    public ClassRecommendItemBean(String iconUrl, String title,
            String introduction) {
        this.mIconUrl = iconUrl;
        this.mTitle = title;
        this.mIntroduction = introduction;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getIntroduction() {
        return mIntroduction;
    }

    public void setIntroduction(String introduction) {
        this.mIntroduction = introduction;
    }
}
