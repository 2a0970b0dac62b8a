/*
 * Gson-mapped tag item that Java serialization can also write. Each annotated field takes its
 * value from the JSON key in @SerializedName, so renaming a field is safe but changing the
 * annotation string changes parsing.
 */
package com.quavivik.box.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GradeChildItemBean implements Serializable {
    @SerializedName("id")
    private String mId;
    @SerializedName("linkId")
    private String mLinkId;
    @SerializedName("tagId")
    private String mTagId;
    /**
     * An absent "bysort" key leaves this at 0.
     */
    @SerializedName("bysort")
    private int mBysort;
    @SerializedName("tagName")
    private String mTagName;

    private boolean mIsSelected = false;

    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * Named setIsSelected, while its getter is isSelected.
     */
    public void setIsSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getLinkId() {
        return mLinkId;
    }

    public void setLinkId(String mLinkId) {
        this.mLinkId = mLinkId;
    }

    public String getTagId() {
        return mTagId;
    }

    public void setTagId(String mTagId) {
        this.mTagId = mTagId;
    }

    public int getBysort() {
        return mBysort;
    }

    public void setBysort(int mBysort) {
        this.mBysort = mBysort;
    }

    public String getTagName() {
        return mTagName;
    }

    public void setTagName(String mTagName) {
        this.mTagName = mTagName;
    }

}
