/*
 * Gson target for a recommendation response: "status" and "message" strings plus a "data" array of
 * ClassRecommendItemBean entries.
 */
package com.quavivik.box.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassRecommendFromHttpBean {

    @SerializedName("status")
    private String mResult;// 请求结果是否成功

    @SerializedName("message")
    private String mInfo;// 请求对应信息
    
    @SerializedName("data")
    private List<ClassRecommendItemBean> mList;

    public String getResult() {
        return mResult;
    }

    public void setResult(String result) {
        this.mResult = result;
    }

    public List<ClassRecommendItemBean> getList() {
        return mList;
    }

    public void setList(List<ClassRecommendItemBean> list) {
        this.mList = list;
    }

    public String getInfo() {
        return mInfo;
    }

    public void setInfo(String info) {
        this.mInfo = info;
    }

}
