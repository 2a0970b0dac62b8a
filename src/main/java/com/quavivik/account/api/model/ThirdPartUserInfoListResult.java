package com.quavivik.account.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.core.AccountResult;

public class ThirdPartUserInfoListResult extends AccountResult {

    @SerializedName("data")
    private List<ThirdPartUserInfo> mThirdPartUserInfos = new ArrayList<ThirdPartUserInfo>();

    public List<ThirdPartUserInfo> getThirdPartUserInfo() {
        return mThirdPartUserInfos;
    }
}
