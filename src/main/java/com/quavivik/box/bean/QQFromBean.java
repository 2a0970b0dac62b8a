/*
 * A Gson envelope for a response: "status" goes to result, the "data" object to a QQBean reached
 * through getList, and "message" to message.
 */
package com.quavivik.box.bean;

import com.google.gson.annotations.SerializedName;

public class QQFromBean {

    @SerializedName("status")
    private String mResult;

    @SerializedName("data")
    private QQBean mList;

    @SerializedName("message")
    private String message;


    public String getResult() {
	return mResult;
    }
    public void setResult(String mResult) {
	this.mResult = mResult;
    }
    public QQBean getList() {
	return mList;
    }
    public void setList(QQBean mList) {
	this.mList = mList;
    }
    public String getMessage() {
	return message;
    }
    public void setMessage(String message) {
	this.message = message;
    }

}
