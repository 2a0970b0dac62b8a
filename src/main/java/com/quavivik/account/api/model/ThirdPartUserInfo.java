package com.quavivik.account.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One third-party account bound to the user: its platform value (app.core.Platform).
 */
public class ThirdPartUserInfo implements Serializable {

    @SerializedName("third_party")
    private int mThirdParty;

    public int getThirdParty() {
        return mThirdParty;
    }
}
