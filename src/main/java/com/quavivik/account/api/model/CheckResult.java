/*
 * Gson response whose boolean data field is read through isValid, false when absent.
 */
package com.quavivik.account.api.model;

import com.google.gson.annotations.SerializedName;

import app.core.AccountResult;

public class CheckResult extends AccountResult {

    @SerializedName("data")
    private boolean mIsValid;

    public boolean isValid() {
        return mIsValid;
    }
}
