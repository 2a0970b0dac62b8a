/*
 * Gson response wrapping one ThirdPartLoginInfo under data, starting as an empty instance rather
 * than null.
 */
package com.quavivik.account.api.model;

import com.google.gson.annotations.SerializedName;

import app.core.AccountResult;

public class ThirdPartLoginResult extends AccountResult {

    @SerializedName("data")
    private ThirdPartLoginInfo mThirdPartLoginInfo = new ThirdPartLoginInfo();

    public ThirdPartLoginInfo getThirdPartLoginInfo() {
        return mThirdPartLoginInfo;
    }
}
