/*
 * A serializable record filled by Gson: each field takes the string under the JSON key in its
 * SerializedName ("id", "qqun", "url", "wx", "qrcodeFtp", "wxurl") and is reached through plain
 * getters and setters.
 */
package com.quavivik.box.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QQBean implements Serializable{
	/**
	 * Gson matches JSON by these annotation values, not by the Java field names. Renaming a field
	 * is harmless, but changing a value breaks parsing.
	 */
	@SerializedName("id")
	private String mId;
	@SerializedName("qqun")
	private String mQqun;
    
    @SerializedName("url")
    private String mUrl;
    

	
    @SerializedName("wx")
    private String wxChat;
	
    @SerializedName("qrcodeFtp")
    private String qrcodeFtp;
    
    @SerializedName("wxurl")
    private String wxUrl;
    
	public String getId() {
		return mId;
	}

	public void setId(String mId) {
		this.mId = mId;
	}

	public String getQqun() {
		return mQqun;
	}

	public void setQqun(String mQqun) {
		this.mQqun = mQqun;
	}





	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String mUrl) {
		this.mUrl = mUrl;
	}

	public String getWxChat() {
		return wxChat;
	}

	public void setWxChat(String wxChat) {
		this.wxChat = wxChat;
	}

	public String getQrcodeFtp() {
		return qrcodeFtp;
	}

	public void setQrcodeFtp(String qrcodeFtp) {
		this.qrcodeFtp = qrcodeFtp;
	}

	public String getWxUrl() {
		return wxUrl;
	}

	public void setWxUrl(String wxUrl) {
		this.wxUrl = wxUrl;
	}

    
	

}
