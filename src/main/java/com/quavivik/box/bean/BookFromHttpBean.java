/*
 * Gson target for a book-list response: the "status" and "message" strings plus a "data" array
 * decoded into BookItemBean entries, each read back through plain getters.
 */
package com.quavivik.box.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookFromHttpBean {

    @SerializedName("status")
    private String mResult;// 请求结果是否成功

    @SerializedName("message")
    private String mInfo;// 请求对应信息

    @SerializedName("data")
    private List<BookItemBean> mList;// 具体的书籍信息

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

    public List<BookItemBean> getList() {
        return mList;
    }

    public void setList(List<BookItemBean> list) {
        this.mList = list;
    }
}
