package com.quavivik.account.api.model;

import com.google.gson.annotations.SerializedName;

import app.core.AccountResult;

/**
 * Answer of the password-reset lookup: the account's masked email and phone, its name and the
 * token that the code and reset requests carry.
 */
public class ResetPasswordResult extends AccountResult {

    @SerializedName("data")
    private Data mData = new Data();

    public String getEmail() {
        return mData.email;
    }

    public String getMobile() {
        return mData.mobile;
    }

    public String getUserName() {
        return mData.userName;
    }

    public String getValidToken() {
        return mData.validToken;
    }

    static class Data implements java.io.Serializable {
        @SerializedName("email")
        String email;
        @SerializedName("mobile")
        String mobile;
        @SerializedName("user_name")
        String userName;
        @SerializedName("valid_token")
        String validToken;
    }
}
