/*
 * Gson target for a catalog response: "status" and "message" strings, with "data" decoded as a
 * single ClassCatalogAllBean.
 */
package com.quavivik.box.bean;

import com.google.gson.annotations.SerializedName;

public class ClassCatalogFromHttpBean {

    @SerializedName("status")
    private String mResult;// 请求结果是否成功

    @SerializedName("message")
    private String mInfo;// 请求对应信息

    @SerializedName("data")
    private ClassCatalogAllBean mList;// 具体的书籍信息

    public String getInfo() {
        return mInfo;
    }

    public void setInfo(String info) {
        this.mInfo = info;
    }

    public String getResult() {
        return mResult;
    }

    public void setResult(String result) {
        this.mResult = result;
    }

    public ClassCatalogAllBean getList() {
        return mList;
    }

    public void setList(ClassCatalogAllBean list) {
        this.mList = list;
    }
}
