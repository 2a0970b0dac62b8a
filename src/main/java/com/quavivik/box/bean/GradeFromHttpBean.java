/*
 * Gson envelope for a grade response that holds a status, a message and a list of
 * GradeParentItemBean under "data".
 */
package com.quavivik.box.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GradeFromHttpBean {
    /**
     * The JSON "status" is stored here and read through getResult, and "message" is read through
     * getInfo, so the accessor names differ from the keys.
     */
    @SerializedName("status")
    private String mResult;
    @SerializedName("message")
    private String mInfo;
    @SerializedName("data")
    private List<GradeParentItemBean> mList;

    public String getInfo() {
        return mInfo;
    }

    public void setInfo(String mInfo) {
        this.mInfo = mInfo;
    }

    public String getResult() {
        return mResult;
    }

    public void setResult(String mResult) {
        this.mResult = mResult;
    }

    public List<GradeParentItemBean> getList() {
        return mList;
    }

    public void setList(List<GradeParentItemBean> mList) {
        this.mList = mList;
    }

}
