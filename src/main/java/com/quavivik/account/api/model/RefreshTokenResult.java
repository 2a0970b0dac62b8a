package com.quavivik.account.api.model;

import com.google.gson.annotations.SerializedName;

import app.core.AccountResult;

/**
 * Answer of the token refresh: data holds the new access and refresh tokens.
 */
public class RefreshTokenResult extends AccountResult {

    @SerializedName("data")
    private UserInfo mToken = new UserInfo();

    public String getAccessToken() {
        return mToken.getAccessToken();
    }

    public String getRefreshToken() {
        return mToken.getRefreshToken();
    }

    public long getExpireIn() {
        return mToken.getExpireIn();
    }
}
