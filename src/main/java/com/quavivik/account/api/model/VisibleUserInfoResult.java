/*
 * Gson response with one UserInfo under data and no default, so getUserInfo may return null.
 */
package com.quavivik.account.api.model;

import com.google.gson.annotations.SerializedName;

import app.core.AccountResult;

public class VisibleUserInfoResult extends AccountResult {

    @SerializedName("data")
    private UserInfo mUserInfo;

    public UserInfo getUserInfo() {
        return mUserInfo;
    }
}
