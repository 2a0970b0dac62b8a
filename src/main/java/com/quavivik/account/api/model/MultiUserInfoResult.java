/*
 * Gson response mapping the data array to a list of UserInfo, which starts empty.
 */
package com.quavivik.account.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.core.AccountResult;

public class MultiUserInfoResult extends AccountResult {

    @SerializedName("data")
    private List<UserInfo> mUserInfos = new ArrayList<UserInfo>();
}
