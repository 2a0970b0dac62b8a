package com.quavivik.account.api.model;

import com.google.gson.annotations.SerializedName;

import app.core.AccountResult;

/**
 * Answer of the user-name change: data is true when the name was changed.
 */
public class UpdateUserInfoResult extends AccountResult {

    @SerializedName("data")
    private boolean mUpdated;

    public boolean isUpdateUserNameSuccess() {
        return mUpdated;
    }
}
