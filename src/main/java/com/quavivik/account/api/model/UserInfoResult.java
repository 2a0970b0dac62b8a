package com.quavivik.account.api.model;

import com.google.gson.annotations.SerializedName;

import app.core.AccountResult;

public class UserInfoResult extends AccountResult {

    @SerializedName("data")
    private UserInfo mUserInfo;

    public UserInfo getUserInfo() {
        return mUserInfo;
    }
}
