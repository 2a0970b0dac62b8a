package com.quavivik.account.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The account of a user as the account service sends it; userId above 0 for a logged-in user.
 */
public class UserInfo implements Serializable {

    public static final UserInfo NULL = new UserInfo();

    @SerializedName("user_id")
    private long mUserId;
    @SerializedName("user_name")
    private String mUserName;
    @SerializedName("access_token")
    private String mAccessToken;
    @SerializedName("refresh_token")
    private String mRefreshToken;
    @SerializedName("avatar")
    private String mAvatar;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("mobile")
    private String mMobile;
    @SerializedName("nick_name")
    private String mNickName;
    @SerializedName("signature")
    private String mSignature;
    @SerializedName("expire_in")
    private long mExpireIn;
    @SerializedName("is_guest")
    private boolean mIsGuest;

    public long getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.mRefreshToken = refreshToken;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        this.mMobile = mobile;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setSignature(String signature) {
        this.mSignature = signature;
    }

    public long getExpireIn() {
        return mExpireIn;
    }

    public void setExpireIn(long expireIn) {
        this.mExpireIn = expireIn;
    }

    public boolean isGuest() {
        return mIsGuest;
    }
}
