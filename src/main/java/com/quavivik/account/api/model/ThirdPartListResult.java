/*
 * Gson response mapping the data array to ThirdPartInfo entries; the getter returns the field's
 * list itself, which starts empty.
 */
package com.quavivik.account.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.core.AccountResult;

public class ThirdPartListResult extends AccountResult {

    @SerializedName("data")
    private List<ThirdPartInfo> mThirdPartInfos = new ArrayList<ThirdPartInfo>();

    public List<ThirdPartInfo> getThirdPartInfos() {
        return mThirdPartInfos;
    }
}
