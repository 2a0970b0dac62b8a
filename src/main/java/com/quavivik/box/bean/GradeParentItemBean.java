package com.quavivik.box.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Parent item of the grade tree read by Gson: a level (小学, 初中 ...) with its grades as tags.
 * isshow "0" makes the group itself selectable.
 */
public class GradeParentItemBean implements Serializable {
    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("isshow")
    private String mIsshow;
    @SerializedName("favoriteTagList")
    private List<GradeChildItemBean> mFavoriteTagList;

    private boolean mIsSelected = false;

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setIsSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getIsshow() {
        return mIsshow;
    }

    public List<GradeChildItemBean> getFavoriteTagList() {
        return mFavoriteTagList;
    }
}
