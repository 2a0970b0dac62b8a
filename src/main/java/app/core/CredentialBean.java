/*
 * Serializable holder for a cookie, a password and a platform string, which Gson maps to the JSON
 * keys cookie, password and platform.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CredentialBean implements Serializable {
    /**
     * The JSON keys come from SerializedName, so renaming these fields leaves the JSON format
     * unchanged.
     */
    @SerializedName("cookie")
    private String mCookie;
    @SerializedName("password")
    private String mPassword;
    @SerializedName("platform")
    private String mPlatform;

    public String getCookie() {
        return mCookie;
    }

    public void setCookie(String cookie) {
        mCookie = cookie;
    }

    public String getPlatform() {
        return mPlatform;
    }

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }
}
